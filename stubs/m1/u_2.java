// Stand-in for the obfuscated media3 Format (m1.u, Media3 1.1).
package m1;

public class u_2 {
    /** sampleMimeType */
    public String l;
    /** width */
    public int q = -1;
    /** height */
    public int r = -1;
}
