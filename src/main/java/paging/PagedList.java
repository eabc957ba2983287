// Stand-in for androidx.paging.PagedList (Paging 2/3 legacy API) under its renamed name paging.PagedList.
package paging;

import java.util.List;
import java.util.concurrent.Executor;

import s3.f0_2;
import s3.f_2;

/**
 * Subclass of androidx.paging.PagedList that offers a public constructor with the same six
 * arguments.
 */
public class PagedList<T> extends androidx.paging.PagedList<T> {

    public PagedList(f_2<?, T> dataSource, f0_2.c_2 config, Executor fetchExecutor,
                     f0_2.a_2<T> boundaryCallback, int total, List<T> first) {
        super(dataSource, config, fetchExecutor, boundaryCallback, total, first);
    }
}
