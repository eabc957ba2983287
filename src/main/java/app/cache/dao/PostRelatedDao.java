/*
 * Declares four operations, one returning the factory that builds PostRelatedDataSource objects.
 */
package app.cache.dao;

import java.util.ArrayList;

public interface PostRelatedDao {
    PostRelatedDataSourceFactory createFactory(String str);

    tf.a_2 observeByIds(ArrayList arrayList);

    void deleteAll();

    ArrayList getAll();
}
