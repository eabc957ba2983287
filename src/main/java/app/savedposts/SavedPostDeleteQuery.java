/*
 * Supplies SQL that deletes the mub_post_saved rows whose postId equals the single bound
 * parameter.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

import c4.v_2;

public final class SavedPostDeleteQuery extends v_2 {
  public SavedPostDeleteQuery(AppDatabase db) {
    super(db);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM mub_post_saved WHERE postId = ?";
    return query;
  }
}
