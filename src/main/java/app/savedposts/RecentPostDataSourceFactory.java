/*
 * Creates a fresh RecentPostDataSource on each a() call; all of them share the holder's database,
 * this one query and the single table name mub_post_recent.
 */
package app.savedposts;

import entity.RecentPostEntity;

public final class RecentPostDataSourceFactory extends s3.f_2.b_2<Integer, RecentPostEntity> {
  public final RecentPostDaoImpl holder;

  public final c4.r_2 query;

  public RecentPostDataSourceFactory(RecentPostDaoImpl holder, c4.r_2 query) {
    this.holder = holder;
    this.query = query;
  }

  @Override
  public s3.f_2 a() {
    return new RecentPostDataSource(holder.__db,query,new String[]{"mub_post_recent"});
  }
}
