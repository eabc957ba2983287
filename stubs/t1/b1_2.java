// Stand-in for the obfuscated media3 PlaybackInfo (t1.b1, Media3 1.1).
package t1;

public final class b1_2 {
    /** timeline */
    public final m1.o0_2 a;
    /** playWhenReady */
    public final boolean l;
    /** playbackSuppressionReason */
    public final int m;

    public b1_2(m1.o0_2 timeline, boolean playWhenReady, int playbackSuppressionReason) {
        this.a = timeline;
        this.l = playWhenReady;
        this.m = playbackSuppressionReason;
    }
}
