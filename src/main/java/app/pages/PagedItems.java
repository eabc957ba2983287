// Stand-in for androidx.paging.PagedList (Paging 2/3 legacy API) under its renamed name app.pages.PagedItems.
package app.pages;

import java.util.List;
import java.util.concurrent.Executor;

import s3.f0_2;
import s3.f_2;

/**
 * The paged list that the paging stand-ins hand out. Each of its names (f0_2, PagedList,
 * paging.PagedList, PagedCollection, PagedItems) is a superclass of this one, so observers may
 * cast a delivered list to any of them.
 */
public class PagedItems<T> extends paging.PagedCollection<T> {

    /**
     * Passes every argument unchanged to the superclass and adds no state or behaviour of its own,
     * so a delivered list behaves exactly as its superclass does.
     */
    public PagedItems(f_2<?, T> dataSource, f0_2.c_2 config, Executor fetchExecutor,
                      f0_2.a_2<T> boundaryCallback, int total, List<T> first) {
        super(dataSource, config, fetchExecutor, boundaryCallback, total, first);
    }
}
