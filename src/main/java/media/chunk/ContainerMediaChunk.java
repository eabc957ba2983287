/*
 * Media chunk that stores its own start and end times beside the stream times given to
 * BaseMediaChunk, and holds the outputs and track ids used while it loads.
 */
package media.chunk;

import checks.Assertions;
import datasource.DataSource;
import datasource.DataSpec;
import format.Format;

public abstract class ContainerMediaChunk extends BaseMediaChunk {
    public final long chunkEndTimeUs;
    public final long chunkStartTimeUs;
    public TrackOutputs trackOutputs;
    public int[] trackIds;

    public ContainerMediaChunk(DataSource upstream, DataSpec spec, Format format, int selectReason, Object selectData, long streamStartTime, long streamEndTime, long chunkStart, long chunkEnd, long chunkIndex) {
        super(upstream, spec, format, selectReason, selectData, streamStartTime, streamEndTime, chunkIndex);
        this.chunkStartTimeUs = chunkStart;
        this.chunkEndTimeUs = chunkEnd;
    }

    /**
     * trackIds must be assigned before this is called, or the null check fails; an out-of-range
     * index fails on the array access itself.
     */
    public final int getTrackIdAt(int i) {
        int[] trackIds = this.trackIds;
        Assertions.checkNotNull(trackIds);
        return trackIds[i];
    }
}
