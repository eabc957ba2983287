/*
 * Deletes one module's rows through a DAO picked by kind and swallows any failure, so the executor
 * that runs it never sees an exception.
 */
package mic;

import app.mub.viewmodel.MubPostsViewModel;

/**
 * Clears a module's cached posts before a list reloads from the first page: kind 0 the MIC posts
 * of a MicPageViewModel, kind 1 the MUB posts of a MubPostsViewModel. Runs on the view model's
 * background executor; a failed delete leaves the cache as it was.
 */
public final class CacheLoadTask implements Runnable {
    public final Object viewModel;
    public final int moduleId;
    public final int kind;

    public CacheLoadTask(Object viewModel, int moduleId, int kind) {
        this.viewModel = viewModel;
        this.moduleId = moduleId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A view model of the wrong type for its kind throws ClassCastException here, and the
        // catch swallows it just like a failed delete.
        try {
            // Only 0 selects the MIC DAO; every other kind, not just 1, takes the MUB branch.
            if (kind == 0) {
                ((MicPageViewModel) viewModel).appComponent.database.telraLixDao().deleteByModule(moduleId);
            } else {
                ((MubPostsViewModel) viewModel).repository.database.mubPostDao().deletePostsByModule(moduleId);
            }
        } catch (Exception ignored) {
        }
    }
}
