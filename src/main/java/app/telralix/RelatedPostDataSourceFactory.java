package app.telralix;

import model.GenreRecord;
import c4.r_2;
import s3.f_2;

/**
 * Produces paging sources for mic_post_related from one prepared statement.
 */
public final class RelatedPostDataSourceFactory extends f_2.b_2<Integer, GenreRecord> {
    public final SavedPostDaoImpl database;

    public final r_2 statement;

    public RelatedPostDataSourceFactory(SavedPostDaoImpl database, r_2 statement) {
        super();
        this.database = database;
        this.statement = statement;
    }

    @Override
    public f_2 a() {
        // Each call returns a new mapper that shares the same statement and database.__db.
        final String _tableName = "mic_post_related";
        return new RelatedPostRowMapper(database.__db,statement,_tableName);
    }
}
