/*
 * Carries one value, a track's sample MIME type, fixed in the constructor.
 */
package app.bridge;

/** A track's format as the decoder factories see it (media3 Format). */
public class TrackFormat {
    public final String sampleMimeType;

    public TrackFormat(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
