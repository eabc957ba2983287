/*
 * Supplies SQL that deletes every row of mav_post_related, with no filter and no parameters.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

public final class ClearRelatedPostsStatement extends c4.v_2 {
    public ClearRelatedPostsStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM mav_post_related";
    }
}
