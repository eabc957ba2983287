// Stand-in for androidx.paging.DataSource (Paging 2/3 legacy API, obfuscated as s3.f_2), positional form.
package s3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of items by position: countItems() and loadRange(start, count), both called off the
 * main thread. Once invalidated it stays invalid and the paged list above it loads a new one.
 */
public abstract class f_2<K, V> {
    private final CopyOnWriteArrayList<Runnable> invalidatedCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean invalid;

    public abstract int countItems();

    public abstract List<V> loadRange(int start, int count);

    public void addInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.add(callback);
    }

    public void removeInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.remove(callback);
    }

    public void invalidate() {
        if (invalid) {
            return;
        }
        invalid = true;
        for (Runnable callback : invalidatedCallbacks) {
            callback.run();
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    /** DataSource.Factory: a() creates a fresh source each time the data changes. */
    public abstract static class b_2<K, V> {
        public abstract f_2<K, V> a();
    }
}
