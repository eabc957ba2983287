// Stand-in for the obfuscated media3 Timeline (m1.o0, Media3 1.1).
package m1;

public class o0_2 {
}
