// Stand-in for the obfuscated media3 Metadata (m1.d0, Media3 1.1).
package m1;

public final class d0_2 {
    public final long presentationTimeUs;

    public d0_2(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }
}
