// Stand-in for the obfuscated media3 ExoPlayer implementation type (t1.l, Media3 1.1).
package t1;

public abstract class l_2 extends h0_2 {
}
