/*
 * Supplies EntryRowMapper instances for the grouped entry_search query built in
 * EntrySearchDaoImpl; each a() call makes a new mapper over the DAO's database and that same
 * stored query, naming entry_search as the table.
 */
package app.data.entry;

import c4.p_2;
import c4.r_2;
import entity.EntrySearch;

public final class EntryPagingSourceFactory extends s3.f_2.b_2<Integer, EntrySearch> {
    public final EntrySearchDaoImpl dao;
    public final r_2 query;

    public EntryPagingSourceFactory(EntrySearchDaoImpl entrySearchDaoImpl, r_2 sqLiteQuery) {
        super();
        this.dao = entrySearchDaoImpl;
        this.query = sqLiteQuery;
    }

    @Override
    public final s3.f_2 a() {
        p_2 database = this.dao.database;
        String[] strArr = {"entry_search"};
        r_2 sqLiteQuery = this.query;
        return new EntryRowMapper(database, sqLiteQuery, strArr);
    }
}
