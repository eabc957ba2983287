/*
 * Copies the parent's swipeRefresh into swipeRefreshLayout in onStart, after super.onStart has
 * run, so the field stays null until the fragment first starts.
 */
package feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The LINEAR page of the MAV tabs (MavListFragment) as app.dispatch2.CallbackDispatcher (kind 12,
 * the refresh work) names it.
 */
public class FeedListFragment extends app.mav.MavListFragment {
    public static final int DEFAULT_TYPE = 0;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onStart() {
        super.onStart();
        swipeRefreshLayout = swipeRefresh;
    }
}
