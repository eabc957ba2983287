/*
 * Writes search results into entry_search with the id at index 1, the eighteen shared columns
 * bound through EntryBinder from index 2, and the timestamp at index 20, the index that
 * EntryBinder.bind returns.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.EntrySearch;
import sqlite.f_2;

/** Inserts search results, given as EntrySearch rows or as parsed entries. */
public final class EntrySearchInsertAdapter extends d_2 {
    public EntrySearchInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        long timestamp;
        if (obj instanceof EntrySearch) {
            // An EntrySearch keeps its own id, so a stored id has its row replaced.
            sqLiteStatement.A(1, ((EntrySearch) obj).id);
            timestamp = ((EntrySearch) obj).timestamp;
        } else {
            // A parsed entry becomes a new row.
            sqLiteStatement.A(1, 0);
            timestamp = ((app.data.entries.BaseEntry) obj).timestamp;
        }
        int next = EntryBinder.bind(sqLiteStatement, 2, obj);
        // A timestamp of 0 counts as unset and becomes System.currentTimeMillis(); any other value
        // is written unchanged.
        sqLiteStatement.A(next, timestamp != 0 ? timestamp : System.currentTimeMillis());
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `entry_search` (`id`," + EntryBinder.COLUMNS
                + ",`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
