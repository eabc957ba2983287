/*
 * Keeps the feed query with its DAO; each a() call builds a new EntryListMapper over the DAO's
 * database, so the same query runs again.
 */
package app.data.entry;

import app.data.entries.ExtendedRecord;
import c4.r_2;

/** Makes a new paged source over the entries query it was given, each time the data changes. */
public final class EntryFeedPagingFactory extends s3.f_2.b_2<Integer, ExtendedRecord> {
    public final EntryDaoImpl dao;
    public final r_2 query;

    public EntryFeedPagingFactory(EntryDaoImpl dao, r_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final s3.f_2 a() {
        return new EntryListMapper(dao.database, query);
    }
}
