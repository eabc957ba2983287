package app.muv.db;

import app.model.MuvPost2;

import java.util.ArrayList;

/**
 * Raw ArrayList returns and parameters carry no element type, so callers cast elements themselves.
 */
public interface MuvModuleDao {

    long insertModule(final MuvPost2 module);

    MuvPost2 getModuleByName(final String query);

    ArrayList getAllModules();

    ArrayList getModules();

    ServerSelectListener getPagedModules();

    void insertModules(final ArrayList modules);

    int updateModule(final MuvPost2 modules);
}
