/*
 * Contract for ModuleEntity records in the mav_module table, plus two default methods that forward
 * to the abstract lookups so callers can use either name.
 */
package app.cache.dao;

import app.model2.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

public interface ModuleDao {
    long[] insertAll(final List<ModuleEntity> movies);

    ArrayList getAll();

    ModuleEntity getById(final int rank);

    ModuleEntity getByUniqueId(final String uniqueId);

    int updateAll(final ArrayList movies);

    ArrayList getBySubModuleId(final String category);

    void deleteBySubModuleId(final String category);

    /** The modules of one sub-module group, e.g. "sub_module_youtube". */
    default ArrayList findByCategory(String category) {
        return getBySubModuleId(category);
    }

    /**
     * In ModuleDaoImpl this matches the uniqueId column within the 'sub_module_youtube' group
     * only, never the id column.
     */
    default ModuleEntity findById(String uniqueId) {
        return getByUniqueId(uniqueId);
    }
}
