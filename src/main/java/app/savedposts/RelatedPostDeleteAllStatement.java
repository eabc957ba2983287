/*
 * Returns from b the SQL that deletes every row of mub_post_related, with no condition and no
 * parameters.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

@SuppressWarnings("unchecked")
public final class RelatedPostDeleteAllStatement extends c4.v_2 {
    public RelatedPostDeleteAllStatement(final AppDatabase __db) {
        super(__db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM mub_post_related";
        return _query;
    }
}
