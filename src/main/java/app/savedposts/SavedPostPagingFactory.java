/*
 * Each call to a() builds a new SavedPostPagingSource on the DAO's database and the one statement
 * given to the constructor, naming mub_post_saved as its table, so every source shares that
 * statement.
 */
package app.savedposts;

import c4.p_2;
import c4.r_2;
import model.PostDao;
import s3.f_2;

public final class SavedPostPagingFactory extends f_2.b_2<Integer, PostDao> {

    public final SavedPostDao2 dao;
    public final r_2 statement;

    public SavedPostPagingFactory(SavedPostDao2 dao, r_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final f_2 a() {
        p_2 database = dao.database;
        String[] tableNames = new String[]{"mub_post_saved"};
        r_2 statement = this.statement;

        return new SavedPostPagingSource(database, statement, tableNames);
    }

}
