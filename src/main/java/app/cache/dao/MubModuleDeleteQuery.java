/*
 * Supplies the fixed SQL that deletes every row of mub_module, which MubModuleDaoImpl.deleteAll
 * runs.
 */
package app.cache.dao;

import com.valtatec.app.db.AppDatabase;

public final class MubModuleDeleteQuery extends c4.v_2 {
    public MubModuleDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM mub_module";
    }
}
