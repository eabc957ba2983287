/*
 * Holds a target and a kind; onClick casts target to the kind's fragment type, so a mismatched
 * pair throws ClassCastException on the tap. Every kind other than 2, 4 and 6 reaches the search
 * branch.
 */
package listeners;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.rewarded.RelatedPostsFragment2;
import app.mic.TelraLixFragment;
import app.mic.TelraLixSearchFragment;
import app.ui.mub.ArtistFragment;

/**
 * Click actions of list screens and detail sheets, chosen by kind. kind 2 loads more related
 * posts; kind 4 saves or removes the MIC sheet's post and then shows its new state; kind 5 runs
 * the MIC search again with the current query; kind 6 loads more related MUB posts.
 */
public class DescriptionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DescriptionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                RelatedPostsFragment2 fragment = (RelatedPostsFragment2) target;
                // A tap before the view model exists does nothing.
                if (fragment.viewModel != null) {
                    fragment.viewModel.loadMoreRelatedPosts();
                }
                return;
            }
            case 4: {
                TelraLixFragment fragment = (TelraLixFragment) target;
                TelraLixFragment.PostSaveTask save = new TelraLixFragment.PostSaveTask(fragment, fragment.streamBundle);
                // A new single-thread executor per tap runs the save and then the background task
                // in order on one thread, so the background task starts only after save.execute
                // returns; shutdown lets that queued work finish and then frees the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    save.execute();
                    new TelraLixFragment.BackgroundTask(fragment, fragment.streamBundle).execute();
                });
                executor.shutdown();
                return;
            }
            case 6: {
                ArtistFragment fragment = (ArtistFragment) target;
                if (fragment.viewModel != null) {
                    // As in kind 2, no view model means no work.
                    fragment.viewModel.enqueueLoadMoreWork();
                }
                return;
            }
            default: {
                TelraLixSearchFragment fragment = (TelraLixSearchFragment) target;
                String query = fragment.getSearchQuery();
                // A null query becomes "", so performSearch never receives null.
                TelraLixSearchFragment.performSearch(fragment, query == null ? "" : query);
            }
        }
    }
}
