/*
 * Tracks the media position as a base position plus elapsed real time scaled by the playback
 * speed, reading SystemClock.elapsedRealtime rather than the clock field.
 */
package app.dispatch2;

import android.os.SystemClock;

import app.bridge.PlaybackSpeed;
import app.support.TimeSource;

/** A media clock that runs on the system clock at the playback speed (media3 StandaloneMediaClock). */
public final class LocalTimer implements MediaTimeSource {
    public final TimeSource clock;
    public PlaybackSpeed playbackSpeed = PlaybackSpeed.DEFAULT;
    public boolean started;
    public long baseUs;
    public long baseElapsedMs;

    public LocalTimer(TimeSource clock) {
        this.clock = clock;
    }

    @Override
    public long getPositionUs() {
        // While stopped, the position stays at baseUs.
        if (!started) {
            return baseUs;
        }
        return baseUs + playbackSpeed.getMediaTimeUsForPlayoutTimeMs(SystemClock.elapsedRealtime() - baseElapsedMs);
    }

    @Override
    public void setPlaybackSpeed(PlaybackSpeed speed) {
        if (started) {
            // Rebasing before the speed changes keeps the time already played at the old speed;
            // without it the whole elapsed span would be rescaled and the position would jump.
            baseUs = getPositionUs();
            baseElapsedMs = SystemClock.elapsedRealtime();
        }
        playbackSpeed = speed;
    }

    @Override
    public PlaybackSpeed getPlaybackSpeed() {
        return playbackSpeed;
    }
}
