/*
 * Each call to a() builds a new TablePagingSource from the DAO's database, the query that
 * PostDao2.getPostsPagingSource prepares, and the two tables that query joins, mav_post and
 * mav_module.
 */
package app.posts;

import app.model.PostRecordA;
import c4.r_2;

public final class ModulePostsFactory extends s3.f_2.b_2<Integer, PostRecordA> {
    public final PostDao2 postDao;
    public final r_2 query;

    public ModulePostsFactory(final PostDao2 postDao, final r_2 query) {
        this.postDao = postDao;
        this.query = query;
    }

    @Override
    public final s3.f_2 a() {
        return new TablePagingSource(
                postDao.database,
                query,
                new String[]{
                        "mav_post",
                        "mav_module"});
    }
}
