/*
 * Holds the SQL that empties muv_post_search entirely; it has no placeholders, so no values need
 * passing.
 */
package app.muv.db;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class MuvPostSearchDeleteAllQuery extends v_2 {
  public MuvPostSearchDeleteAllQuery(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String b() {
    return "DELETE FROM muv_post_search";
  }
}
