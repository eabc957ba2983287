package app.telralix;

import model.AlbumRecord;

/**
 * Creates one new TelraLixRecentPagingSource per a() call, and all of them share the same
 * sqlStatement.
 */
public final class TelraLixRecentDataSourceFactory extends s3.f_2.b_2<Integer, AlbumRecord> {
    public final c4.r_2 sqlStatement;

    public final RecentPostDao database;

    public TelraLixRecentDataSourceFactory(RecentPostDao abstractDatabase,
                                          c4.r_2 sqlQuery) {
        super();
        this.database = abstractDatabase;
        this.sqlStatement = sqlQuery;
    }

    @Override
    public final s3.f_2 a() {
        // Reads the database field of the RecentPostDao it was given; mic_post_recent is the only
        // table named.
        return new TelraLixRecentPagingSource(database.database, sqlStatement, "mic_post_recent");
    }

}
