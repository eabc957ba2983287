/*
 * Keeps one statement and the DAO it was built with, and on each call to a() creates a new
 * PostCursorMapper over the DAO's __db, passing mub_post and mub_module as the table names.
 */
package app.savedposts;

import cd.PostEntity;

public final class PostPagingFactory extends s3.f_2.b_2<Integer, PostEntity> {
  /**
   * The same statement object goes to every mapper that a() returns.
   */
  public final c4.r_2 statement;

  public final RecentPostDao_Impl dao;

  @Override
  public s3.f_2 a() {
    return new PostCursorMapper(dao.__db, statement, "mub_post", "mub_module");
  }

  public PostPagingFactory(final RecentPostDao_Impl dao, final c4.r_2 statement) {
    super();
    this.dao = dao;
    this.statement = statement;
  }
}
