/*
 * Contract for MicModuleEntity records, implemented over the mic_module table by MicModuleDaoImpl.
 */
package app.cache.dao;

import app.model2.MicModuleEntity;

import java.util.ArrayList;
import java.util.List;

public interface MicModuleDao {
    long[] insertAll(final List<MicModuleEntity> channels);

    ArrayList getAll();

    MicModuleEntity getById(final int id);

    void deleteAll();
}
