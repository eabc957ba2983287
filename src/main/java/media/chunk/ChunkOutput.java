/*
 * Declares no methods of its own and only nests a TrackOutputProvider that extends the top-level
 * one.
 */
package media.chunk;

/** Extracts the samples of a chunk (media3 ChunkExtractor). */
public interface ChunkOutput {

    interface TrackOutputProvider extends media.chunk.TrackOutputProvider {
    }
}
