/*
 * Room database base class that creates its InvalidationTracker lazily, on the first request.
 */
package room;

/**
 * The Room database base under the name the app.posts paging sources take. AppDatabase extends
 * this class, so it is also an app.room.Database and a c4.p_2.
 */
public abstract class Database extends app.room.Database {
    private InvalidationTracker invalidationTracker;

    /**
     * synchronized so two threads asking at once share one tracker instead of each building its
     * own.
     */
    public synchronized InvalidationTracker getInvalidationTracker() {
        if (invalidationTracker == null) {
            invalidationTracker = new InvalidationTracker(this);
        }
        return invalidationTracker;
    }
}
