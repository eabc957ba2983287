/*
 * Produces paged sources for saved posts: each a() call builds a new SavedPostPageSource from the
 * DAO's __db, the stored statement and the table name muv_post_saved.
 */
package app.muv.db;

import dd.SavedPost;

public final class SavedPostDataSourceFactory extends s3.f_2.b_2<Integer, SavedPost> {
    public final SavedPostDaoImpl2 dao;
    public final c4.r_2 statement;

    public SavedPostDataSourceFactory(SavedPostDaoImpl2 dao, c4.r_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Creates a paged source over the saved posts table.
    @Override
    public final s3.f_2 a() {
        return new SavedPostPageSource(this.dao.__db, this.statement, "muv_post_saved");
    }
}
