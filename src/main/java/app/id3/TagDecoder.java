/*
 * Only declares a predicate over a tag's major version and the four id values of a frame; the
 * outer class cannot be instantiated.
 */
package app.id3;

/** Decodes ID3 tags (media3 Id3Decoder). */
public final class TagDecoder {
    private TagDecoder() {
    }

    /** Picks the frames to decode by their id bytes. */
    public interface FramePredicate {
        boolean matchesTagHeader(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
