/*
 * A class that cannot be instantiated and holds only IndexMapper, which turns a time value into a
 * frame index.
 */
package app.seek;

/** Seeks in a stream by frames (media3 BinarySearchSeeker). */
public final class FrameSeeker {
    private FrameSeeker() {
    }

    /** Maps a time to a frame index (media3 BinarySearchSeeker.SeekTimestampConverter). */
    public interface IndexMapper {
        long toFrameIndex(long timeUs);
    }
}
