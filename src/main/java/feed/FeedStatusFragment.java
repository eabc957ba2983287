package feed;

import android.view.View;

/**
 * The GRID page of the MAV tabs (MavGridFragment) as app.dispatch2.CallbackDispatcher (kind 11,
 * the load-more work) names it.
 */
public class FeedStatusFragment extends app.mav.MavGridFragment {
    public static final int DEFAULT_TYPE = 0;

    /** The load-more bar. */
    public View loadingView;

    @Override
    public void onStart() {
        super.onStart();
        loadingView = loadMoreBar;
    }
}
