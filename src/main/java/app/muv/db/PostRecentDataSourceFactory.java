/*
 * Creates a new PostRecentCursorConverter on each call to a(), which reads muv_post_recent through
 * the DAO's database and the stored r_2 query.
 */
package app.muv.db;

import c4.r_2;
import model.MuvPost2;
import s3.f_2;

public final class PostRecentDataSourceFactory extends f_2.b_2<Integer, MuvPost2> {
    public final RecentPostDaoImpl dbHolder;
    public final r_2 tracker;

    @Override
    public final f_2 a() {
        return new PostRecentCursorConverter(dbHolder.database, this.tracker,  "muv_post_recent");
    }

    public PostRecentDataSourceFactory(RecentPostDaoImpl dao, r_2 query) {
        super();
        this.dbHolder = dao;
        this.tracker = query;
    }
}
