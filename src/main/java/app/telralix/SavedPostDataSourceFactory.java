/*
 * a() builds a new SavedPostPagingSource on each call from the DAO's database and the statement
 * given at construction, with mic_post_saved as its table argument.
 */
package app.telralix;

import model.PlaylistRecord;

public final class SavedPostDataSourceFactory extends s3.f_2.b_2<Integer, PlaylistRecord> {
    public final SavedPostDaoImpl2 daoImpl;

    public final c4.r_2 statement;

    public SavedPostDataSourceFactory(final SavedPostDaoImpl2 daoImpl, final c4.r_2 stmt) {
        this.daoImpl = daoImpl;
        this.statement = stmt;
    }

    @Override
    public s3.f_2 a() {
        final String _tableName = "mic_post_saved";
        return new SavedPostPagingSource(daoImpl.database, statement, _tableName);
    }
}
