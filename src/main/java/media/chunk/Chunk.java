/*
 * Base for loadable chunks: keeps the request spec, track type, format, selection reason and data,
 * and the chunk's start and end times.
 */
package media.chunk;

import datasource.DataSource;
import datasource.DataSpec;
import datasource.TrackingDataSource;
import format.Format;
import loading.Loader;
import source.LoadTaskIds;

public abstract class Chunk implements Loader.Loadable {
    public final long loadTaskId;
    public final TrackingDataSource dataSource;
    public final DataSpec dataSpec;
    public final long endTimeUs;
    public final long startTimeUs;
    public final int trackType;
    public final Object trackSelectionData;
    public final Format trackFormat;
    public final int trackSelectionReason;

    public Chunk(DataSource upstream, DataSpec spec, int trackType, Format format, int selectReason, Object selectData, long startTimeUs, long endTimeUs) {
        // The upstream source is wrapped in a TrackingDataSource, so reads for this chunk pass
        // through that wrapper.
        this.dataSource = new TrackingDataSource(upstream);
        this.dataSpec = spec;
        this.trackType = trackType;
        this.trackFormat = format;
        this.trackSelectionReason = selectReason;
        this.trackSelectionData = selectData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Each chunk takes the next value of a shared counter as its load task id, in order of
        // construction.
        this.loadTaskId = LoadTaskIds.nextId.getAndIncrement();
    }
}
