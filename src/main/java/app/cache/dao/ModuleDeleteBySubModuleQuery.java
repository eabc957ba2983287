/*
 * Holds the DELETE for mav_module rows of one subModuleId; deleteBySubModuleId fills its single
 * placeholder.
 */
package app.cache.dao;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class ModuleDeleteBySubModuleQuery extends v_2 {
  public ModuleDeleteBySubModuleQuery(AppDatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "DELETE FROM mav_module WHERE subModuleId = ?";
    return _query;
  }
}
