/*
 * Pairs a decoder's name with an int result code; both fields are final and set only by the
 * constructor.
 */
package dispatch;

/** Whether a decoder could be kept for a new format (media3 DecoderReuseEvaluation). */
public final class DecoderReuseEvaluation {
    public final String decoderName;
    public final int result;

    public DecoderReuseEvaluation(String decoderName, int result) {
        this.decoderName = decoderName;
        this.result = result;
    }
}
