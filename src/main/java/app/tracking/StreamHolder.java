package app.tracking;

/**
 * Holds the stream that its listener reads.
 */
public final class StreamHolder {
}
