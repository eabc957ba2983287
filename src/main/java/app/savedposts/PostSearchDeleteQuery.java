/*
 * Holds the SQL that empties mub_post_search; with no WHERE clause and no placeholder, running it
 * removes every row.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

public final class PostSearchDeleteQuery extends c4.v_2 {
  public PostSearchDeleteQuery(final AppDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM mub_post_search";
  }
}
