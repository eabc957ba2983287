/*
 * Holds the SQL that empties mic_post_search; it has no WHERE clause and no placeholders, so every
 * row is removed.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

public final class TelraLixSearchClearQuery extends c4.v_2 {
    public TelraLixSearchClearQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM mic_post_search";
    }
}
