/*
 * refresh only records the passed flag in a private field.
 */
package sync;

/** Starts or stops a sync. */
public class SyncManager {
    private boolean refreshing;

    public void refresh(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
