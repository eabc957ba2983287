/*
 * Holds the unfiltered DELETE that SubtitleDaoImpl.deleteAll runs, clearing every row of
 * subtitles.
 */
package app.cache.dao;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class SubtitleDeleteAllQuery extends v_2 {
  public SubtitleDeleteAllQuery(AppDatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "DELETE FROM subtitles";
    return _query;
  }
}
