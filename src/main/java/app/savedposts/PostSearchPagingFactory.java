/*
 * Keeps the statement from PostSearchDaoImpl.getSearchPagingFactory and, on every call to a(),
 * builds a new PostSearchCursorMapper over dao.database and mub_post_search, with each mapper
 * sharing that one statement.
 */
package app.savedposts;

import cd.ModuleEntry;

public final class PostSearchPagingFactory extends s3.f_2.b_2<Integer, ModuleEntry> {
  public final c4.r_2 statement;

  public final PostSearchDaoImpl dao;

  public PostSearchPagingFactory(final PostSearchDaoImpl dao, final c4.r_2 statement) {
    super();
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public s3.f_2 a() {
    return new PostSearchCursorMapper(dao.database, statement, "mub_post_search");
  }
}
