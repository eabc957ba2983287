/*
 * Subclasses supply duration and liveness. PlaceholderTimeline returns exactly the duration it was
 * built with, e.g. 0 stays 0.
 */
package app.timeline;

/** The timeline of a prepared source (media3 Timeline): its duration and whether it is live. */
public abstract class Timeline {
    public abstract long getDurationUs();

    public abstract boolean isLive();

    /** The timeline shown until the real one is known (media3 PlaceholderTimeline). */
    public static final class PlaceholderTimeline extends Timeline {
        public final long durationUs;

        public PlaceholderTimeline(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isLive() {
            // Fixed false: a placeholder is never treated as live.
            return false;
        }
    }
}
