/*
 * Deletes the cached posts of module id when run with kind 2; other kinds return at once. The view
 * model supplies the application, whose data provider holds the database.
 */
package listeners;

import com.valtatec.app.MyApplication;

import app.feed2.ModulePostViewModel;

/**
 * Background work on a module, chosen by kind, with the module id. Kind 2: before a refresh of
 * the MAV grid, the module's cached posts are dropped, so the first page replaces them.
 */
public final class ModuleRunnable implements Runnable {
    public final int id;
    public final int kind;
    public final Object target;

    public ModuleRunnable(int id, int kind, Object target) {
        this.id = id;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 2) return;
        ModulePostViewModel viewModel = (ModulePostViewModel) target;
        // Any database failure is swallowed, so a failed delete leaves the old posts in place with
        // no error.
        try {
            ((MyApplication) viewModel.getApplication()).getDataProvider().database.modulePostsDao().deletePostsByModuleId(id);
        } catch (Exception ignored) {
        }
    }
}
