/*
 * Supplies the fixed statement text that deletes every entry_search row whose url equals the value
 * bound at index 1.
 */
package app.data.entry;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

/**
 * Removes the search result of one url (EntrySearchDao.updateByUrl, called by the search worker as
 * deleteByLink when a stored result turns out blocked).
 */
public final class EntrySearchUpdateByUrlQuery extends v_2 {
    public EntrySearchUpdateByUrlQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM entry_search WHERE url = ?";
    }
}
