/*
 * Immutable pair of data type and track type codes, stored as given.
 */
package app.source;

/** What a load was for (media3 MediaLoadData). */
public final class LoadData {
    public final int dataType;
    public final int trackType;

    public LoadData(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
