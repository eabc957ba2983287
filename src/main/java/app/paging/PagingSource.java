// Stand-in for androidx.paging.DataSource (Paging 2/3 legacy API) under its renamed name app.paging.PagingSource.
package app.paging;

import s3.f_2;

/**
 * A positional data source under the name the app.muv.db paging factories use.
 */
public abstract class PagingSource<K, V> extends f_2<K, V> {

    /**
     * Factory whose final a() forwards to create(), so a subclass implements create() only and
     * returns the typed PagingSource.
     */
    public abstract static class PagingSourceFactory<K, V> extends f_2.b_2<K, V> {

        public abstract PagingSource<K, V> create();

        @Override
        public final f_2<K, V> a() {
            return create();
        }
    }
}
