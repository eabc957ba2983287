/*
 * Immutable holder of one load's task id.
 */
package app.source;

/** One load of media data (media3 LoadEventInfo). */
public final class LoadInfo {
    public final long loadTaskId;

    public LoadInfo(long loadTaskId) {
        this.loadTaskId = loadTaskId;
    }
}
