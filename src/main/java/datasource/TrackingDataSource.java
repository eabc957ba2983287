/*
 * Implements DataSource by holding another DataSource, upstream, the one it wraps.
 */
package datasource;

/** Wraps a data source (media3 StatsDataSource). */
public final class TrackingDataSource implements DataSource {
    public final DataSource upstream;

    public TrackingDataSource(DataSource upstream) {
        this.upstream = upstream;
    }
}
