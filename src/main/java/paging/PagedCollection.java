// Stand-in for androidx.paging.PagedList (Paging 2/3 legacy API) under its renamed name paging.PagedCollection.
package paging;

import java.util.List;
import java.util.concurrent.Executor;

import s3.f0_2;
import s3.f_2;

/**
 * Subclass of paging.PagedList that adds only the nested EdgeCallback.
 */
public class PagedCollection<T> extends PagedList<T> {

    /**
     * Passes all six arguments unchanged to the superclass.
     */
    public PagedCollection(f_2<?, T> dataSource, f0_2.c_2 config, Executor fetchExecutor,
                           f0_2.a_2<T> boundaryCallback, int total, List<T> first) {
        super(dataSource, config, fetchExecutor, boundaryCallback, total, first);
    }

    /** PagedList.BoundaryCallback: onError = onZeroItemsLoaded, onSuccess = onItemAtEndLoaded. */
    public abstract static class EdgeCallback<T> extends f0_2.a_2<T> {
        public abstract void onError();

        public abstract void onSuccess(T itemAtEnd);

        @Override
        public void onZeroItemsLoaded() {
            onError();
        }

        @Override
        public void a(T itemAtEnd) {
            onSuccess(itemAtEnd);
        }
    }
}
