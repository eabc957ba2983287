/*
 * Wraps a track's sample MIME type string as one immutable value handed to playback listeners.
 */
package media;

/** A track's format, passed on to the playback listeners. */
public final class TrackFormat {
    public final String sampleMimeType;

    public TrackFormat(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
