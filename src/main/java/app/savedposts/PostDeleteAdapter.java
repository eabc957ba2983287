/*
 * Deletes the mub_post rows whose id column equals the entity's id, which d binds to the single
 * placeholder at index 1.
 */
package app.savedposts;

import cd.PostEntity;
import com.valtatec.app.db.AppDatabase;

public final class PostDeleteAdapter extends c4.d_2 {
  public PostDeleteAdapter(final AppDatabase database) {
    super(database, 0);
  }

  @Override
  public String b() {
    return "DELETE FROM `mub_post` WHERE `id` = ?";
  }

  @Override
  public void d(final h4.f_2 stmt, final Object entityRaw) {
    PostEntity value = (PostEntity) entityRaw;
    stmt.A(1, value.id);
  }
}
