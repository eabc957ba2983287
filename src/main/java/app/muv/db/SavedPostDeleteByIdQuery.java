/*
 * Supplies through b() the SQL that removes saved posts whose postId equals its single parameter.
 */
package app.muv.db;

import com.valtatec.app.db.AppDatabase;

public final class SavedPostDeleteByIdQuery extends c4.v_2 {
    public SavedPostDeleteByIdQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM muv_post_saved WHERE postId = ?";
    }
}
