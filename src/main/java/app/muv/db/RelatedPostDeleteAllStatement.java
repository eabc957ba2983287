/*
 * Supplies a fixed SQL statement, returned by b(), that deletes every row of muv_post_related.
 */
package app.muv.db;

import com.valtatec.app.db.AppDatabase;

import c4.v_2;

public final class RelatedPostDeleteAllStatement extends v_2 {
    public RelatedPostDeleteAllStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM muv_post_related";
    }
}
