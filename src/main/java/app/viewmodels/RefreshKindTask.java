/*
 * A Runnable wrapper: run forwards to one CacheEntryTask built for the view model and kind id, so
 * repeated runs reuse that task.
 */
package app.viewmodels;

import app.youtube.CacheEntryTask;
import app.youtube.YoutubeViewModel;

/**
 * Deletes the stored videos of one kind before the list reloads it (app.youtube.CacheEntryTask).
 */
public final class RefreshKindTask implements Runnable {
    public final CacheEntryTask task;

    public RefreshKindTask(YoutubeViewModel viewModel, int kindId) {
        task = new CacheEntryTask(viewModel, kindId);
    }

    @Override
    public void run() {
        task.run();
    }
}
