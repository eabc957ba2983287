/*
 * Each a() call returns a new SavedPostsMapper built from the DAO's database and the stored query.
 */
package app.posts;

import model.SavedPost;

public final class SavedPostsDataSourceFactory extends s3.f_2.b_2<Integer, SavedPost> {
    public final SavedPostDaoImpl dao;
    public final c4.r_2 statement;

    @Override
    public final s3.f_2 a() {
        c4.p_2 database = dao.database;
        // The table list holds only mav_post_saved.
        String[] tables = {"mav_post_saved"};
        c4.r_2 roomSQLiteQuery = this.statement;
        return new SavedPostsMapper(database, roomSQLiteQuery, tables);
    }

    public SavedPostsDataSourceFactory(SavedPostDaoImpl savedPostDaoImpl, c4.r_2 roomSQLiteQuery) {
        this.dao = savedPostDaoImpl;
        this.statement = roomSQLiteQuery;
    }
}
