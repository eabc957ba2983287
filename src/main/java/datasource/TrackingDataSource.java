package datasource;

/** Wraps a data source and counts the bytes read through it (media3 StatsDataSource). */
public final class TrackingDataSource implements DataSource {
    public final DataSource upstream;
    public long bytesRead;

    public TrackingDataSource(DataSource upstream) {
        this.upstream = upstream;
    }
}
