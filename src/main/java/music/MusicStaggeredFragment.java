/*
 * Copies PlaylistFragment's swipe layout and post list into public fields each time the fragment
 * starts, so outside code reads the current views.
 */
package music;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

/**
 * The playlist page of the MUB tabs (PlaylistFragment) as app.dispatch2.CallbackDispatcher
 * (kind 17, the refresh work) and androidx.appcompat.widget.c2_2 (kind 20) name it.
 */
public class MusicStaggeredFragment extends app.ui.mub.PlaylistFragment {
    public static final int DEFAULT_TYPE = 0;

    public SwipeRefreshLayout swipeRefreshLayout;

    public AutoFitStagGridRecyclerView recyclerView;

    @Override
    public void onStart() {
        super.onStart();
        swipeRefreshLayout = swipeRefresh;
        // The pattern match assigns only a staggered-grid postList; any other type leaves
        // recyclerView as it was.
        if (postList instanceof AutoFitStagGridRecyclerView grid) {
            recyclerView = grid;
        }
    }
}
