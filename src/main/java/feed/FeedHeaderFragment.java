/*
 * Copies the parent's loadMoreBar into loadingView in onStart, after super.onStart has run, so
 * loadingView stays null until the fragment first starts.
 */
package feed;

import android.view.View;

/**
 * The staggered page of the MAV tabs (MavStagGridFragment) as app.dispatch2.CallbackDispatcher
 * (kind 13, the load-more work) names it.
 */
public class FeedHeaderFragment extends app.mav.MavStagGridFragment {
    public static final int DEFAULT_TYPE = 0;

    /** The load-more bar. */
    public View loadingView;

    @Override
    public void onStart() {
        super.onStart();
        loadingView = loadMoreBar;
    }
}
