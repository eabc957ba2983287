/*
 * Supplies the fixed statement text that empties entry_search of every row; it takes no arguments.
 */
package app.data.entry;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class EntrySearchClearQuery extends v_2 {
    public EntrySearchClearQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM entry_search";
    }
}
