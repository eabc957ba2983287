/*
 * Watches the WorkInfo list of the MUB saved-posts refresh. It shows the fragment's progress bar
 * while the first work item runs. Once that item finishes, it hides the bar and asks the view
 * model to load the posts.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

import app.mub.viewmodel.TrendingPostsViewModel;
import app.ui.mub.SavedMubFragment;

/**
 * Watches the refresh of the MUB saved posts: the progress shows while it runs, and the list
 * loads once it has finished.
 */
public final class WorkInfoObserver implements Observer<List<WorkInfo>> {
    public final SavedMubFragment fragment;
    public final TrendingPostsViewModel viewModel;

    public WorkInfoObserver(SavedMubFragment fragment, TrendingPostsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(List<WorkInfo> infos) {
        if (infos == null || infos.isEmpty()) return;
        // Only the first WorkInfo is read. Finishing in any way, failure and cancellation
        // included, hides the progress and reloads.
        boolean finished = infos.get(0).getState().isFinished();
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(finished ? View.GONE : View.VISIBLE);
        }
        // Runs on every update that arrives in a finished state, so repeated deliveries reload
        // again.
        if (finished) viewModel.loadPosts();
    }
}
