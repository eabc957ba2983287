/*
 * Exposes MicListFragment's load-more bar as progressView; the field stays null until onStart
 * copies it after the parent's own onStart.
 */
package app.mic;

import android.view.View;

/**
 * A MIC post list page (MicListFragment) as app.dispatch2.ActionDispatcher (kind 13, the load-more
 * work) names it.
 */
public class MicFeedFragment extends MicListFragment {
    public static final int DEFAULT_INDEX = 0;

    /** The load-more bar. */
    public View progressView;

    @Override
    public void onStart() {
        super.onStart();
        progressView = loadMoreBar;
    }
}
