// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (Media3 1.1).
package androidx.media3.extractor;

public final class DefaultExtractorsFactory {
    /**
     * Offers no extractors.
     */
    public DefaultExtractorsFactory() {
    }
}
