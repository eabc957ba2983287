/*
 * LiveData whose refresh action runs on the given executor each time it becomes active and after
 * its observer hears of a write. The observer queues a refresh only when it turns invalid from
 * false to true while observers are active, so writes that arrive while invalid is already true
 * add no extra run.
 */
package room;

import androidx.activity.g;
import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData of a query result: computed on the executor while observed, and again after each
 * write to its tables. The refresh itself is the g(this, 6) action.
 */
public class TrackingLiveData extends LiveData<Object> {
    public final Database database;
    public final Callable<Object> computeFunction;
    public final InvalidationTracker.Observer observer;
    public final AtomicBoolean registeredObserver = new AtomicBoolean(false);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Starts true, so an invalidation that comes before anything resets the flag queues nothing.
     */
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    private final Executor executor;
    private final Runnable refresh = new g(this, 6);

    public TrackingLiveData(Database database, String[] tables, Callable<Object> computeFunction, Executor executor) {
        this.database = database;
        this.computeFunction = computeFunction;
        this.executor = executor;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // getAndSet both tests and sets: if invalid was false, the first write queues one
                // refresh and a second write right after finds it true and queues none.
                if (!invalid.getAndSet(true) && hasActiveObservers()) {
                    executor.execute(refresh);
                }
            }
        };
    }

    /** postValue */
    public void h(Object value) {
        postValue(value);
    }

    @Override
    protected void onActive() {
        // Each activation queues a refresh whatever the invalid flag holds.
        executor.execute(refresh);
    }
}
