/*
 * Holds two public timing fields and the listener type for refresh-rate changes; it computes
 * nothing, so callers write and read the fields.
 */
package app.video;

import android.view.Display;

/** The display's vsync timing for frame release (media3 VideoFrameReleaseHelper). */
public final class FrameRateTracker {
    /**
     * Both fields start at Long.MIN_VALUE + 1 until a caller stores measured values.
     */
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    /** Watches the display's refresh rate. */
    public static final class DisplayWatcher {
        private DisplayWatcher() {
        }

        /** Told the display's new refresh rate. */
        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
