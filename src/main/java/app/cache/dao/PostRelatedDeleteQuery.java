/*
 * Supplies the fixed SQL that deletes every row of post_related, returned from b().
 */
package app.cache.dao;

import com.valtatec.app.db.AppDatabase;

public final class PostRelatedDeleteQuery extends c4.v_2 {
    public PostRelatedDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM post_related";
    }
}
