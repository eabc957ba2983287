// Stand-in for the obfuscated media3 PlaybackParameters (m1.i0, Media3 1.1).
package m1;

public final class i0_2 {
    public final float speed;

    public i0_2(float speed) {
        this.speed = speed;
    }
}
