/*
 * Gathers a codec-string regex, which matches at most one leading non-digit followed by digits and
 * captures those digits, and the interface that ranks decoders. The class is never instantiated.
 */
package app.background;

import java.util.regex.Pattern;

/** Chooses among the platform's decoders (media3 MediaCodecUtil). */
public final class CodecSelector {
    /** Codec strings of the form "name.profile.level". */
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecSelector() {
    }

    /** Scores a decoder; higher scores are tried first. */
    public interface ScoreProvider {
        /**
         * The argument is typed Object, so each implementation must cast it to the decoder type it
         * expects.
         */
        int compareDecoderPriority(Object codecInfo);
    }
}
