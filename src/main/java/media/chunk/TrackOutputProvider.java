package media.chunk;

/** Gives the track outputs that a chunk's samples go to (media3 ChunkExtractor.TrackOutputProvider). */
public interface TrackOutputProvider {
}
