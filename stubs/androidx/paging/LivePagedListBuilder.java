// Stand-in for androidx.paging.LivePagedListBuilder (Paging 2/3 legacy API).
package androidx.paging;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

import s3.f0_2;
import s3.f_2;
import s3.v_2;

public final class LivePagedListBuilder<K, V> {
    private final f_2.b_2<K, V> factory;
    private final f0_2.c_2 config;
    private PagedList.BoundaryCallback<V> boundaryCallback;
    private Executor fetchExecutor = o.c_2.e;

    public LivePagedListBuilder(f_2.b_2<K, V> factory, f0_2.c_2 config) {
        this.factory = factory;
        this.config = config;
    }

    public LivePagedListBuilder<K, V> setBoundaryCallback(PagedList.BoundaryCallback<V> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LivePagedListBuilder<K, V> setFetchExecutor(Executor fetchExecutor) {
        this.fetchExecutor = fetchExecutor;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LiveData<PagedList<V>> build() {
        return (LiveData) new v_2<K, V>(config, boundaryCallback, factory::a, fetchExecutor);
    }
}
