// Stand-in for the obfuscated media3 DecoderReuseEvaluation (t1.f, Media3 1.1).
package t1;

public final class f_2 {
    public final String decoderName;

    public f_2(String decoderName) {
        this.decoderName = decoderName;
    }
}
