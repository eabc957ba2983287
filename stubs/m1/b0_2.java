// Stand-in for the obfuscated media3 MediaMetadata (m1.b0, Media3 1.1).
package m1;

public final class b0_2 {
    public static final b0_2 EMPTY = new b0_2();
}
