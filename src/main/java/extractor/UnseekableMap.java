package extractor;

/** A seek map of a stream that can only be read from its start (media3 SeekMap.Unseekable). */
public final class UnseekableMap implements AdEvents {
}
