/*
 * Lists the four operations MuvModuleDaoImpl provides for storing and reading MuvModule entries.
 */
package app.cache.dao;

import app.model2.MuvModule;

import java.util.ArrayList;
import java.util.List;

public interface MuvModuleDao {
    void deleteAll();

    ArrayList getAll();

    MuvModule getById(int id);

    long[] insertAndReturnIds(List<MuvModule> list);
}
