/*
 * Supplies the SQL that removes mav_post_saved rows whose postId equals the one bound parameter.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

public final class SavedPostDeleteQuery extends c4.v_2 {
    public SavedPostDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM mav_post_saved WHERE postId = ?";
    }
}
