// Stand-in for androidx.paging.LivePagedList (Paging 3 legacy API, obfuscated as s3.v_2).
package s3;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExecutorsKt;

/**
 * LiveData of paged lists. While observed it builds a list from a fresh data source on the fetch
 * executor, and builds it again each time that source is invalidated (its tables were written).
 */
public class v_2<K, T> extends LiveData<f0_2<T>> {
    private final f0_2.c_2 config;
    private final f0_2.a_2<?> boundaryCallback;
    private final Function0<? extends f_2<K, T>> sourceFactory;
    private final Executor fetchExecutor;
    private final Runnable onInvalidated = () -> k(false);
    private f_2<?, ?> source;
    private boolean stale = true;

    public v_2(CoroutineScope scope, f0_2.c_2 config, f0_2.a_2<?> boundaryCallback, t0_2<K, T> sourceFactory,
               CoroutineDispatcher notifyDispatcher, CoroutineDispatcher fetchDispatcher) {
        // scope and notifyDispatcher are unused here; LivePagedList launches its loads in scope
        // and delivers list updates on notifyDispatcher.
        this(config, boundaryCallback, sourceFactory, ExecutorsKt.asExecutor(fetchDispatcher));
    }

    public v_2(f0_2.c_2 config, f0_2.a_2<?> boundaryCallback, Function0<? extends f_2<K, T>> sourceFactory,
               Executor fetchExecutor) {
        this.config = config;
        this.boundaryCallback = boundaryCallback;
        this.sourceFactory = sourceFactory;
        this.fetchExecutor = fetchExecutor;
    }

    @Override
    protected void onActive() {
        if (stale) {
            reload();
        }
    }

    /** invalidate: builds the list again from a fresh source (force: even when not observed). */
    public void k(boolean force) {
        f0_2.MAIN.execute(() -> {
            stale = true;
            if (force || hasActiveObservers()) {
                reload();
            }
        });
    }

    private void reload() {
        stale = false;
        f0_2<T> previous = getValue();
        // Reloads from position 0, loading at least the old loaded count; LivePagedList instead
        // starts the new list at the previous list's last key.
        int initialSize = Math.max(config.initialLoadSizeHint, previous == null ? 0 : previous.getLoadedCount());
        fetchExecutor.execute(() -> {
            f_2<?, ?> next = sourceFactory.invoke();
            synchronized (this) {
                if (source != null) {
                    source.removeInvalidatedCallback(onInvalidated);
                }
                source = next;
            }
            next.addInvalidatedCallback(onInvalidated);
            f0_2<T> list = f0_2.load(next, config, fetchExecutor, boundaryCallback, initialSize);
            if (!next.isInvalid()) {
                postValue(list);
            }
        });
    }
}
