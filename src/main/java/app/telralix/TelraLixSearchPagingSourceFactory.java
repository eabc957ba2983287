/*
 * Creates a new TelraLixSearchPagingSource on each a() call, taking the database from the DAO and
 * reusing the single query the DAO built, with mic_post_search as the only table name.
 */
package app.telralix;

import model.TagRecord;

public final class TelraLixSearchPagingSourceFactory extends s3.f_2.b_2<Integer, TagRecord> {
    public final c4.r_2 roomSql;
    public final TelraLixSearchDaoImpl dao;

    public TelraLixSearchPagingSourceFactory(TelraLixSearchDaoImpl daoImpl, c4.r_2 roomSqlQuery) {
        this.dao = daoImpl;
        this.roomSql = roomSqlQuery;
    }

    @Override
    public final s3.f_2 a() {
        c4.p_2 database = dao.database;
        String[] tableNames = {"mic_post_search"};
        c4.r_2 query = this.roomSql;
        return new TelraLixSearchPagingSource(database, query, tableNames);
    }
}
