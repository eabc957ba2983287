package extractor;

/** A seek map of a stream that can only be read from its start (media3 SeekMap.Unseekable). */
public final class UnseekableMap implements AdEvents {
    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return -9223372036854775807L;
    }
}
