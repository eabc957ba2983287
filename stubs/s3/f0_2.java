// Stand-in for androidx.paging.PagedList (Paging 2/3 legacy API, obfuscated as s3.f0_2).
package s3;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Items of a positional data source, loaded from position 0 a page at a time. The first load
 * runs before the list is handed out; later pages load on the fetch executor when get/loadAround
 * comes within the prefetch distance of the loaded end, and are added on the main thread. With
 * placeholders the size is the whole count and unloaded positions read null.
 */
public class f0_2<T> extends AbstractList<T> {
    static final Executor MAIN = new Handler(Looper.getMainLooper())::post;

    public final f_2<?, T> dataSource;
    public final c_2 config;
    private final Executor fetchExecutor;
    private final a_2<T> boundaryCallback;
    private final ArrayList<T> items = new ArrayList<>();
    /**
     * Callbacks are held strongly, so each stays until removeWeakCallback; PagedList keeps only
     * weak references and drops collected ones.
     */
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private int total;
    private boolean loading;
    private boolean endSignalled;

    protected f0_2(f_2<?, T> dataSource, c_2 config, Executor fetchExecutor, a_2<T> boundaryCallback,
                   int total, List<T> first) {
        this.dataSource = dataSource;
        this.config = config;
        this.fetchExecutor = fetchExecutor;
        this.boundaryCallback = boundaryCallback;
        this.total = total;
        items.addAll(first);
    }

    /** Loads the count and the first initialSize items; call off the main thread. */
    @SuppressWarnings("unchecked")
    static <T> f0_2<T> load(f_2<?, ?> source, c_2 config, Executor fetchExecutor, a_2<?> boundaryCallback,
                            int initialSize) {
        f_2<?, T> dataSource = (f_2<?, T>) source;
        int total = dataSource.countItems();
        // The first load always starts at position 0, while a PagedList over a positional source
        // can start around a requested initial position.
        List<T> first = dataSource.loadRange(0, Math.min(initialSize, total));
        f0_2<T> list = new app.pages.PagedItems<>(dataSource, config, fetchExecutor,
                (a_2<T>) boundaryCallback, total, first);
        if (boundaryCallback != null) {
            MAIN.execute(list::signalFront);
        }
        return list;
    }

    private void signalFront() {
        if (total == 0) {
            boundaryCallback.onZeroItemsLoaded();
        } else if (!items.isEmpty()) {
            boundaryCallback.onItemAtFrontLoaded(items.get(0));
        }
    }

    @Override
    public T get(int index) {
        loadAround(index);
        // Any index past the loaded items, even past size(), reads null here; PagedList throws
        // IndexOutOfBoundsException outside 0 to size() - 1.
        return index < items.size() ? items.get(index) : null;
    }

    @Override
    public int size() {
        return config.enablePlaceholders ? total : items.size();
    }

    public int getLoadedCount() {
        return items.size();
    }

    /** Starts the next page when index is within the prefetch distance of the loaded end. */
    public void loadAround(int index) {
        int loaded = items.size();
        if (index + config.prefetchDistance < loaded - 1) {
            return;
        }
        if (loaded < total) {
            if (!loading && !dataSource.isInvalid()) {
                loading = true;
                int count = Math.min(config.pageSize, total - loaded);
                fetchExecutor.execute(() -> {
                    List<T> page = dataSource.isInvalid() ? new ArrayList<>() : dataSource.loadRange(loaded, count);
                    MAIN.execute(() -> append(loaded, page));
                });
            }
        } else if (!endSignalled && loaded > 0 && boundaryCallback != null) {
            endSignalled = true;
            boundaryCallback.a(items.get(loaded - 1));
        }
    }

    private void append(int start, List<T> page) {
        loading = false;
        if (start != items.size()) {
            return;
        }
        items.addAll(page);
        if (page.isEmpty()) {
            // The source shrank under us: the rows past this point are gone.
            int removed = total - items.size();
            total = items.size();
            for (Callback callback : callbacks) {
                if (config.enablePlaceholders && removed > 0) {
                    callback.onRemoved(total, removed);
                }
            }
            return;
        }
        for (Callback callback : callbacks) {
            if (config.enablePlaceholders) {
                callback.onChanged(start, page.size());
            } else {
                callback.onInserted(start, page.size());
            }
        }
    }

    public void addWeakCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeWeakCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Told on the main thread when loaded pages change the list. */
    public interface Callback {
        void onChanged(int position, int count);

        void onInserted(int position, int count);

        void onRemoved(int position, int count);
    }

    /** PagedList.BoundaryCallback: a(item) = onItemAtEndLoaded. */
    public abstract static class a_2<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void a(T itemAtEnd) {
        }
    }

    /** PagedList.Config */
    public static class c_2 {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        public c_2(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        /** PagedList.Config.Builder: b = prefetch distance, d = placeholders, b(n) = page size. */
        public static class a_2 {
            public int a = -1;
            public int b = -1;
            public int c = -1;
            public boolean d = true;

            public a_2 b(int pageSize) {
                a = pageSize;
                return this;
            }

            public c_2 a() {
                // Only the page size is checked; PagedList.Config.Builder also rejects
                // placeholders off with a prefetch distance of 0, since nothing could then trigger
                // a load.
                if (a < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                int prefetch = b < 0 ? a : b;
                int initial = c < 0 ? a * 3 : c;
                return new c_2(a, prefetch, d, initial);
            }
        }
    }
}
