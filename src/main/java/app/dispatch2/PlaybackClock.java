/*
 * Combines a standalone LocalTimer with an optional fallback time source. Speed changes go to the
 * fallback first, and the local timer then adopts whatever speed the fallback reports, which keeps
 * the two in step. Position comes from the local timer while useLocal is true, which the
 * constructor sets.
 */
package app.dispatch2;

import app.bridge.PlaybackSpeed;
import app.support.TimeSource;

public final class PlaybackClock implements MediaTimeSource {
    public final LocalTimer local;
    public final Callback callback;
    public MediaTimeSource fallback;
    public boolean useLocal;
    public boolean fresh;
    public MediaComponent current;

    /**
     * Creates the media clock.
     *
     * @param callback A {@link Callback} for this clock.
     * @param clock A {@link TimeSource} used by the standalone clock.
     */
    public PlaybackClock(Callback callback, TimeSource clock) {
        this.callback = callback;
        this.local = new LocalTimer(clock);
        this.useLocal = true;
    }

    @Override
    public final void setPlaybackSpeed(PlaybackSpeed l) {
        if (fallback != null) {
            fallback.setPlaybackSpeed(l);
            l = fallback.getPlaybackSpeed();
        }
        local.setPlaybackSpeed(l);
    }

    @Override
    public final PlaybackSpeed getPlaybackSpeed() {
        return fallback != null ? fallback.getPlaybackSpeed() : local.playbackSpeed;
    }

    @Override
    public final long getPositionUs() {
        // Once useLocal is cleared, fallback must already be set, or this call throws a
        // NullPointerException.
        return useLocal ? local.getPositionUs() : fallback.getPositionUs();
    }

    public interface Callback {

    }

}
