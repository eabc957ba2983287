/*
 * Supplies the fixed SQL that deletes every row of muv_module, which MuvModuleDaoImpl.deleteAll
 * runs.
 */
package app.cache.dao;

import com.valtatec.app.db.AppDatabase;

public final class MuvModuleDeleteQuery extends c4.v_2 {
    public MuvModuleDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM muv_module";
    }
}
