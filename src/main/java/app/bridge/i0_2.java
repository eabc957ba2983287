/*
 * Holds a playback speed and pitch pair, fixed at construction with no range checks.
 */
package app.bridge;

/** Playback speed and pitch (media3 PlaybackParameters). */
public final class i0_2 {
    public final float speed;
    public final float pitch;

    public i0_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
