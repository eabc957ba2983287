/*
 * Forwards a click on the related list's button to the fragment's view model, read from the
 * fragment at click time so that a model set after construction is still found.
 */
package actions;

import android.view.View;

import app.ads.rewarded.RelatedPostsFragment;
import app.post.viewmodel.RelatedPostViewModel;

/** The related list's "load more" button: asks the view model for the next page. */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final RelatedPostsFragment fragment;
    public final int kind;

    public LoadMoreClickListener(RelatedPostsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RelatedPostViewModel viewModel = fragment.viewModel;
        // The field is null until the fragment sets its view model, and a click before then is
        // dropped.
        if (viewModel != null) viewModel.loadMoreRelatedPosts();
    }
}
