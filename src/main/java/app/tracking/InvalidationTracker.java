/*
 * Wraps the room tracker built over a c4.p_2 database. owner always refers to this same instance,
 * and TrackerTask only holds the dispatch code. TableObserver passes its table names unchanged to
 * Observer.
 */
package app.tracking;

/**
 * The invalidation tracker under the names the table-name dispatch action uses: owner is the
 * tracker whose observers it notifies; TableObserver marks observers fed from another process.
 */
public class InvalidationTracker extends room.InvalidationTracker {
    public final room.InvalidationTracker owner = this;

    public InvalidationTracker(c4.p_2 database) {
        super(database);
    }

    public static final class TrackerTask {
        /** The dispatch action's code in DispatchRunnable. */
        public static final int DEFAULT_CODE = 4;
    }

    public abstract static class TableObserver extends Observer {
        protected TableObserver(String... tables) {
            super(tables);
        }
    }
}
