/*
 * Two immutable floats; nothing checks their range, so any speed or pitch is stored as given.
 */
package bridge;

/** Playback speed and pitch (media3 PlaybackParameters). */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
