// Stand-in for the obfuscated media3 TrackGroup (m1.p0, Media3 1.1).
package m1;

import androidx.media3.common.TrackGroup;

public final class p0_2 extends TrackGroup {
    /** length */
    public final int a_5;
    /** type */
    public final int c;
    /** formats */
    public final u_2[] d;

    public p0_2(int type, u_2... formats) {
        super(type, formats.length);
        this.a_5 = formats.length;
        this.c = type;
        this.d = formats;
    }
}
