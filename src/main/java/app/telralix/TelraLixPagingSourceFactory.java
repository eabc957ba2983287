/*
 * Creates a fresh TelraLixPagingSource on each a() call, reusing the DAO's __db and the one query
 * held in roomSql, with mic_post and mic_module as the table names.
 */
package app.telralix;

import model.MediaRecord;

public final class TelraLixPagingSourceFactory extends s3.f_2.b_2<Integer, MediaRecord> {
    public final c4.r_2 roomSql;
    public final TelraLixDaoImpl dao;

    public TelraLixPagingSourceFactory(TelraLixDaoImpl daoImpl, c4.r_2 roomSqlQuery) {
        this.dao = daoImpl;
        this.roomSql = roomSqlQuery;
    }

    @Override
    public final s3.f_2 a() {
        c4.p_2 database = this.dao.__db;
        String[] tableNames = {"mic_post", "mic_module"};
        c4.r_2 query = this.roomSql;
        return new TelraLixPagingSource(database, query, tableNames);
    }
}
