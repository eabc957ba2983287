/*
 * Builds data sources for related posts: each call to a() returns a new RelatedPostListQuery over
 * the DAO's database field and the stored query, naming the muv_post_related table.
 */
package app.muv.db;

import s3.f_2;
import entity.MuvRelatedPost;
import c4.r_2;

public final class RelatedPostDataSourceFactory extends f_2.b_2<Integer, MuvRelatedPost> {
    public final RelatedPostDaoImpl database;
    public final r_2 query;

    public RelatedPostDataSourceFactory(RelatedPostDaoImpl database, r_2 query) {
        super();
        this.database = database;
        this.query = query;
    }

    @Override
    public final f_2 a() {
        return new RelatedPostListQuery(database.database, query, new String[]{"muv_post_related"});
    }
}
