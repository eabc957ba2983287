/*
 * Declares the module storage operations and adds default methods that forward to them, so getAll,
 * getById and update return exactly what their longer-named counterparts return.
 */
package app.muv.db;

import entity.MuvPost2;

import java.util.ArrayList;

public interface MuvModuleDao {

    long insertModule(final MuvPost2 module);

    MuvPost2 getModuleByName(final String query);

    ArrayList getAllModules();

    ArrayList getModules();

    PostRecentDataSourceFactory getPagedModules();

    void insertModules(final ArrayList modules);

    int updateModule(final MuvPost2 modules);

    // The names the callers use.
    default ArrayList getAll() { return getAllModules(); }
    /**
     * The given postId is passed unchanged as the query argument of getModuleByName.
     */
    default MuvPost2 getById(String postId) { return getModuleByName(postId); }
    default int update(MuvPost2 post) { return updateModule(post); }
}
