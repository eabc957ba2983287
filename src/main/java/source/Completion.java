/*
 * A TrackOutput that keeps the latest format, the highest sample time and a sample count, but no
 * sample bytes.
 */
package source;

import java.io.IOException;

import extractor.TrackOutput;
import format.DataReader;
import format.Format;
import util.ParsableBytes;

/** Queues the samples of one track for playback (media3 SampleQueue): counts what it is given. */
public class Completion implements TrackOutput {
    public Format upstreamFormat;
    /**
     * Starts at Long.MIN_VALUE so the first sample's time always wins the max.
     */
    public long largestQueuedTimestampUs = Long.MIN_VALUE;
    public int length;

    @Override
    public void setFormat(Format format) {
        upstreamFormat = format;
    }

    @Override
    public int readSampleData(DataReader reader, int length, boolean allowEndOfInput) throws IOException {
        byte[] buffer = new byte[length];
        // The bytes land in a scratch array and are dropped; the result is the reader's count,
        // which may be below length.
        return reader.read(buffer, 0, length);
    }

    @Override
    public void writeSampleData(int length, ParsableBytes data) {
        // Skips the data by moving its position forward by length, without copying anything.
        data.position += length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
        // Counts samples, not bytes, despite the field's name.
        length++;
    }
}
