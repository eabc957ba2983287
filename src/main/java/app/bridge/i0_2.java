package app.bridge;

/** Playback speed and pitch (media3 PlaybackParameters). */
public final class i0_2 {
    public static final i0_2 DEFAULT = new i0_2(1f, 1f);

    public final float speed;
    public final float pitch;

    public i0_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
