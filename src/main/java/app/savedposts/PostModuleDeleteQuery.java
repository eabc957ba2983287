/*
 * Holds the SQL that removes every mub_post row whose mubModuleId equals the single bound value;
 * this class does no binding itself.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

public final class PostModuleDeleteQuery extends c4.v_2 {
  public PostModuleDeleteQuery(final AppDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    return "DELETE FROM mub_post WHERE mubModuleId = ?";
  }
}
