/*
 * The receiving side of extraction: a format per track, then sample bytes that are either pulled
 * from a DataReader or pushed as ParsableBytes. Per-sample metadata follows: time, flags, size,
 * offset and optional encryption.
 */
package extractor;

import java.io.IOException;

import format.DataReader;
import format.Format;
import util.ParsableBytes;

/** Receives the samples of one track (media3 TrackOutput). */
public interface TrackOutput {

    void setFormat(Format format);

    int readSampleData(DataReader reader, int length, boolean allowEndOfInput) throws IOException;

    void writeSampleData(int length, ParsableBytes data);

    /**
     * The default routes sampleData to writeSampleData, so implementers write one method that
     * serves both names.
     */
    default void sampleData(int length, ParsableBytes data) {
        writeSampleData(length, data);
    }

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** The encryption of a sample. */
    final class CryptoData {
        public final int cryptoMode;
        public final byte[] encryptionKey;

        public CryptoData(int cryptoMode, byte[] encryptionKey) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
        }
    }
}
