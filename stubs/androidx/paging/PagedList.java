// Stand-in for androidx.paging.PagedList (Paging 2/3 legacy API); the same list as s3.f0_2.
package androidx.paging;

import java.util.List;
import java.util.concurrent.Executor;

import s3.f0_2;
import s3.f_2;

/**
 * Paging's PagedList is abstract, while this one can be made directly.
 */
public class PagedList<T> extends f0_2<T> {

    public PagedList(f_2<?, T> dataSource, f0_2.c_2 config, Executor fetchExecutor,
                     f0_2.a_2<T> boundaryCallback, int total, List<T> first) {
        super(dataSource, config, fetchExecutor, boundaryCallback, total, first);
    }

    /** a(item) = onItemAtEndLoaded */
    public abstract static class BoundaryCallback<T> extends f0_2.a_2<T> {
    }

    public static class Config extends f0_2.c_2 {

        public Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            super(pageSize, prefetchDistance, enablePlaceholders, initialLoadSizeHint);
        }

        /**
         * The Paging builder also offers setMaxSize, which is absent here.
         */
        public static final class Builder {
            private final f0_2.c_2.a_2 builder = new f0_2.c_2.a_2();

            public Builder setPageSize(int pageSize) {
                builder.b(pageSize);
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                builder.b = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                builder.d = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                builder.c = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                f0_2.c_2 c = builder.a();
                return new Config(c.pageSize, c.prefetchDistance, c.enablePlaceholders, c.initialLoadSizeHint);
            }
        }
    }
}
