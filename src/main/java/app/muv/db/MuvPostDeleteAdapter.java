/*
 * Supplies the SQL that deletes the muv_post row whose id matches, and passes the given MuvPost's
 * id with index 1, its only placeholder.
 */
package app.muv.db;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.MuvPost;
import sqlite.f_2;

public final class MuvPostDeleteAdapter extends d_2 {

  public MuvPostDeleteAdapter(AppDatabase appDatabase) {
    super(appDatabase, 0);
  }

  @Override
  public final String b() {
    return "DELETE FROM `muv_post` WHERE `id` = ?";
  }

  @Override
  public final void d(f_2 sqlStatement, Object obj) {
    sqlStatement.A(1, ((MuvPost) obj).id);
  }
}
