/*
 * Immutable speed and pitch pair, with DEFAULT being 1 for both, that converts real playout time
 * into media time.
 */
package app.bridge;

/** Playback speed and pitch (media3 PlaybackParameters). */
public final class PlaybackSpeed {
    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackSpeed(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    /** The media time that passes in the given real time. */
    public long getMediaTimeUsForPlayoutTimeMs(long timeMs) {
        // Converts milliseconds to microseconds, then scales by speed: 2000 ms at speed 1.5 gives
        // 3,000,000 us. The cast drops any fraction.
        return (long) (timeMs * 1000L * speed);
    }
}
