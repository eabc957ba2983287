/*
 * Holds the SQL that removes every muv_post row whose muvModuleId equals its single ? parameter.
 */
package app.muv.db;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class MuvPostDeleteByModuleQuery extends v_2 {
  public MuvPostDeleteByModuleQuery(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String b() {
    return "DELETE FROM muv_post WHERE muvModuleId = ?";
  }
}
