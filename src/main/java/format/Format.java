/*
 * An immutable pair of sample MIME type and language; merge fills the gaps in one format from
 * another.
 */
package format;

/** A media format (media3 Format), as the chunk extractors pass it on. */
public class Format {
    public final String sampleMimeType;
    public final String language;

    public Format(String sampleMimeType, String language) {
        this.sampleMimeType = sampleMimeType;
        this.language = language;
    }

    /** This format, with the values it lacks taken from manifestFormat. */
    public Format merge(Format manifestFormat) {
        // The same instance has nothing to fill in, so it is returned as it is.
        if (this == manifestFormat) {
            return this;
        }
        // Each field keeps this format's value when it is non-null and otherwise takes the
        // manifest's. For example, this (null, "en") merged with ("video/mp4", "fr") gives
        // ("video/mp4", "en").
        return new Format(sampleMimeType != null ? sampleMimeType : manifestFormat.sampleMimeType,
                language != null ? language : manifestFormat.language);
    }
}
