// Stand-in for the obfuscated media3 MediaCodecInfo (b2.o, Media3 1.1).
package b2;

/** A decoder that the device offers; no decoder exists here, so none supports a format. */
public final class o_2 {
    /** name */
    public final String b;

    public o_2(String name) {
        this.b = name;
    }

    /** isFormatSupported */
    public boolean c(m1.u_2 format, boolean checkPerformance) {
        return false;
    }
}
