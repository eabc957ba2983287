/*
 * Builds PostRelatedDataSource objects over the post_related table. Each a() call returns a fresh
 * source that shares dbProvider's database and the one sourceQuery instance held here.
 */
package app.cache.dao;

import app.model2.PostRelated;

public final class PostRelatedDataSourceFactory extends s3.f_2.b_2<Integer, PostRelated> {
    public final PostRelatedDao2 dbProvider;
    public final c4.r_2 sourceQuery;

    public PostRelatedDataSourceFactory(PostRelatedDao2 postRelatedDao2, c4.r_2 roomSqlQuery) {
        dbProvider = postRelatedDao2;
        sourceQuery = roomSqlQuery;
    }

    @Override
    public final s3.f_2 a() {
        return new PostRelatedDataSource(dbProvider.database, sourceQuery, "post_related");
    }
}
