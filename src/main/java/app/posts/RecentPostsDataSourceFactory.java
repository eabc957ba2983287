/*
 * Creates RecentPostsDataSource instances over mav_post_recent, each sharing the DAO's database
 * and the one query object given to the constructor.
 */
package app.posts;

import app.model.PostRecordB;

public final class RecentPostsDataSourceFactory extends s3.f_2.b_2<Integer, PostRecordB> {
    public final RecentPostDao2 dao;

    public final c4.r_2 query;

    public RecentPostsDataSourceFactory(RecentPostDao2 dao, c4.r_2 query) {
        this.dao = dao;
        this.query = query;
    }

    // Creates a data source over the recent posts table
    @Override
    public final s3.f_2 a() {
        return new RecentPostsDataSource(dao.database, query, "mav_post_recent");
    }
}
