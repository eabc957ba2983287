/*
 * Keeps a DAO and a prepared query. Each call to a builds a new RelatedPostCursorConverter over
 * the DAO's database, that query and the mub_post_related table.
 */
package app.savedposts;

import cd.RelatedPost;

public final class RelatedPostDataSourceFactory extends s3.f_2.b_2<Integer, RelatedPost> {
    public RelatedPostDataSourceFactory(final RelatedPostDaoImpl _db,final c4.r_2 query) {
        this.holder = _db;
        this.query = query;
    }

    @Override
    public s3.f_2 a() {
        return new RelatedPostCursorConverter(holder.__db ,query,"mub_post_related");
    }

    public final RelatedPostDaoImpl holder;
    public final c4.r_2 query;
}
