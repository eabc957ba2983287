// Stand-in for the obfuscated media3 MediaCodecUtil (b2.t, Media3 1.1).
package b2;

import java.util.regex.Pattern;

public final class t_2 {
    /** The pattern of profile codes in a codecs string. */
    public static final Pattern a_5 = Pattern.compile("^\\D?(\\d+)$");

    private t_2() {
    }

    /** getAlternativeCodecMimeType: no format here has a second codec type. */
    public static String b(m1.u_2 format) {
        return null;
    }

    /** ScoreProvider: ranks a decoder for a format. */
    public interface f_2 {
        int a(Object decoderInfo);
    }
}
