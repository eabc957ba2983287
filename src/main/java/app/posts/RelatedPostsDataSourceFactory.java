/*
 * Each a() call builds a new RelatedPostsMapper over the DAO's database and the query bound in
 * buildRelatedQuery.
 */
package app.posts;

import model.RelatedPost;

public final class RelatedPostsDataSourceFactory extends s3.f_2.b_2<Integer, RelatedPost> {
    public final RelatedPostDaoImpl dao;
    public final c4.r_2 statement;

    @Override
    public final s3.f_2 a() {
        c4.p_2 database = dao.database;
        // Only mav_post_related is listed, the one table the stored query reads.
        String[] tables = {"mav_post_related"};
        c4.r_2 roomSQLiteQuery = this.statement;
        return new RelatedPostsMapper(database, roomSQLiteQuery, tables);
    }

    public RelatedPostsDataSourceFactory(RelatedPostDaoImpl relatedPostDaoImpl, c4.r_2 roomSQLiteQuery) {
        this.dao = relatedPostDaoImpl;
        this.statement = roomSQLiteQuery;
    }
}
