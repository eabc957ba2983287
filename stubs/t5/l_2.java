// Stand-in for Glide's DownsampleStrategy under its obfuscated name (c = centre outside).
package t5;

public class l_2 {
    public static final l_2 c = new l_2();
}
