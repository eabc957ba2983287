package app.bridge;

/** Title and artist of a media item (media3 MediaMetadata). */
public final class MediaMetadata {
    public final CharSequence title;
    public final CharSequence artist;

    public MediaMetadata(Builder builder) {
        this.title = builder.title;
        this.artist = builder.artist;
    }

    /** Collects the metadata that the metadata entries supply. */
    public static final class Builder {
        public CharSequence title;
        public CharSequence artist;

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
