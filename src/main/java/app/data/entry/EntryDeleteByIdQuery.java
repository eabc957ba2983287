/*
 * Supplies the fixed statement text that removes one entries row, matched by the id bound at its
 * single placeholder.
 */
package app.data.entry;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class EntryDeleteByIdQuery extends v_2 {
    public EntryDeleteByIdQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM entries WHERE id = ?";
    }
}
