/*
 * Writes one entry into entries, with the row id at index 1 and the eighteen shared columns bound
 * from index 2 through EntryBinder. Because of INSERT OR REPLACE, a row whose id is already stored
 * is replaced whole instead of the insert failing.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;

public final class EntryInsertAdapter extends d_2 {
    public EntryInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        // nullif turns an id of 0 into NULL, so a parsed entry gets a new row id.
        sqLiteStatement.A(1, ((app.data.entries.BaseEntry) obj).id);
        EntryBinder.bind(sqLiteStatement, 2, obj);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `entries` (`id`," + EntryBinder.COLUMNS
                + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
