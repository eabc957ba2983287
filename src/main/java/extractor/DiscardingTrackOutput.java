/*
 * A TrackOutput that accepts a format, sample bytes and metadata and keeps none of them. Bytes it
 * reads go into a scratch buffer that the next read overwrites. Bytes written to it only advance
 * the position of the given data.
 */
package extractor;

import java.io.EOFException;
import java.io.IOException;

import format.DataReader;
import format.Format;
import util.ParsableBytes;

/** A track output that skips everything it is given (media3 DiscardingTrackOutput). */
public final class DiscardingTrackOutput implements TrackOutput {
    private final byte[] readBuffer = new byte[4096];

    @Override
    public void setFormat(Format format) {
    }

    @Override
    public int readSampleData(DataReader reader, int length, boolean allowEndOfInput) throws IOException {
        // Reads at most 4096 bytes per call, so a request for 10,000 bytes consumes and returns at
        // most 4096, and the rest needs further calls.
        int read = reader.read(readBuffer, 0, Math.min(readBuffer.length, length));
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }

    @Override
    public void writeSampleData(int length, ParsableBytes data) {
        data.position += length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    }
}
