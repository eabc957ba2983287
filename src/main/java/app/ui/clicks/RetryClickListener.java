package app.ui.clicks;

import android.view.View;

import app.mic.RelatedPostsFragment;

/** Buttons of the MIC detail screens, chosen by kind. Kind 4: the related list loads its next page. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 4) return;
        RelatedPostsFragment fragment = (RelatedPostsFragment) target;
        if (fragment.viewModel == null) return;
        // Needs mic.RelatedPostsViewModel.loadMore(): "related_mic_post_load_more_work" with is_load_more true.
    }
}
