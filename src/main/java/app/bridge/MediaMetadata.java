package app.bridge;

/** Title and artist of a media item (media3 MediaMetadata). */
public final class MediaMetadata {

    /** Collects the metadata that the metadata entries supply. */
    public static final class Builder {
    }
}
