/*
 * Supplies through b() the SQL that deletes the mic_post_saved rows whose postId equals the single
 * bound argument, built on the base class for the given database.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

public final class SavedPostDeleteStatement extends c4.v_2 {
    public SavedPostDeleteStatement(final AppDatabase db) {
        super(db);
    }

    @Override
    public String b() {
        final StringBuilder _sql = new StringBuilder();
        _sql.append("DELETE FROM mic_post_saved WHERE postId = ?");
        return _sql.toString();
    }
}
