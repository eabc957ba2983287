/*
 * An immutable holder of one MIME type string, null when the caller passes null.
 */
package bridge;

/** A media format (media3 Format), as the analytics listeners get it. */
public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
