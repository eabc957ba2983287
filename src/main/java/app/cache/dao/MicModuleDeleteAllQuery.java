/*
 * Holds the unfiltered DELETE for mic_module that MicModuleDaoImpl.deleteAll runs, removing every
 * row at once.
 */
package app.cache.dao;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class MicModuleDeleteAllQuery extends v_2 {
  public MicModuleDeleteAllQuery(AppDatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "DELETE FROM mic_module";
    return _query;
  }
}
