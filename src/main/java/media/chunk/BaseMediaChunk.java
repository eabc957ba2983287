/*
 * Adds a chunk index to a Chunk and passes everything else to the Chunk constructor, with a fixed
 * 1 as its third argument.
 */
package media.chunk;

import datasource.DataSource;
import datasource.DataSpec;
import format.Format;

/** A chunk of media samples (media3 MediaChunk). */
public abstract class BaseMediaChunk extends Chunk {
    public final long chunkIndex;

    public BaseMediaChunk(DataSource upstream, DataSpec spec, Format format, int selectReason, Object selectData,
            long startTimeUs, long endTimeUs, long chunkIndex) {
        super(upstream, spec, 1, format, selectReason, selectData, startTimeUs, endTimeUs);
        this.chunkIndex = chunkIndex;
    }
}
