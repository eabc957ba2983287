/*
 * Immutable pair of sample rate and total sample count. Nothing is checked, so zero or negative
 * values pass through.
 */
package app.seek;

/** Sample rate and sample count of a stream (media3 FlacStreamMetadata). */
public final class StreamInfo {
    public final int sampleRate;
    public final long totalSamples;

    public StreamInfo(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
