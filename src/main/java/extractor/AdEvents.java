package extractor;

/** Where a stream can be sought to (media3 SeekMap). */
public interface AdEvents {
}
