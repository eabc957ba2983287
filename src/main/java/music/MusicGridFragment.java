/*
 * Re-exposes the inherited swipe layout and post list as public fields, reassigned each time the
 * fragment starts.
 */
package music;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

/**
 * The GRID page of the MUB tabs (ToolbarListFragment) as app.dispatch2.CallbackDispatcher (kind 16,
 * the refresh work) names it.
 */
public class MusicGridFragment extends app.ui.mub.ToolbarListFragment {
    public static final int DEFAULT_TYPE = 0;

    public SwipeRefreshLayout swipeRefreshLayout;

    public AutoFitGridRecyclerView recyclerView;

    @Override
    public void onStart() {
        super.onStart();
        swipeRefreshLayout = swipeRefresh;
        // Only a postList that is an AutoFitGridRecyclerView is copied; otherwise recyclerView
        // keeps its earlier value, null before the first match.
        if (postList instanceof AutoFitGridRecyclerView grid) {
            recyclerView = grid;
        }
    }
}
