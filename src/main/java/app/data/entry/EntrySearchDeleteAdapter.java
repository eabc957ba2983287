/*
 * Removes entry_search rows by id, binding the id of each EntrySearch passed in at the statement's
 * only placeholder.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.EntrySearch;
import sqlite.f_2;

public final class EntrySearchDeleteAdapter extends d_2 {
    public EntrySearchDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        sqLiteStatement.A(1, ((EntrySearch) obj).id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `entry_search` WHERE `id` = ?";
    }
}
