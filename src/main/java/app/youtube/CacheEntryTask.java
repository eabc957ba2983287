/*
 * Runnable that calls deleteByKind with itemId on the YouTube video DAO. It reaches the DAO by
 * casting the view model's repository delegate to AppDatabase. Any exception, including a failed
 * cast, is caught and dropped.
 */
package app.youtube;

import com.valtatec.app.db.AppDatabase;

public final class CacheEntryTask implements Runnable {
    public final YoutubeViewModel viewModel;
    public final int itemId;

    @Override
    public final void run() {
        int id = itemId;
        YoutubeViewModel model = viewModel;
        try {
            ((AppDatabase) model.repository.delegate).youtubeVideoDao().deleteByKind(id);
        } catch (Exception ignore) {
        }
    }

    public CacheEntryTask(YoutubeViewModel viewModel, int itemId) {
        this.viewModel = viewModel;
        this.itemId = itemId;
    }
}
