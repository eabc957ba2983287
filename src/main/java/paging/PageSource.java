/*
 * Abstract s3.f_2 whose nested Factory lets a subclass supply create() in place of the inherited
 * a().
 */
package paging;

import s3.f_2;

/**
 * A positional data source under the name the app.posts paging factories use.
 */
public abstract class PageSource<K, V> extends f_2<K, V> {

    public abstract static class Factory<K, V> extends f_2.b_2<K, V> {

        public abstract PageSource<K, V> create();

        @Override
        public final f_2<K, V> a() {
            return create();
        }
    }
}
