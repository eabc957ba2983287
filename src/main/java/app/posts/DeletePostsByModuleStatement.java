/*
 * Deletes all mav_post rows of one module; the caller binds the module id to the single parameter.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import room.SharedSqlStatement;

public final class DeletePostsByModuleStatement extends SharedSqlStatement {
    public DeletePostsByModuleStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mav_post WHERE mavModuleId = ?";
    }
}
