// Stand-in for the obfuscated media3 AudioAttributes (m1.e, Media3 1.1).
package m1;

public final class e_2 {
}
