/*
 * Re-exposes the inherited refresh layout and grid list as public fields, filled in during
 * onStart.
 */
package video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

/**
 * The MUV new-release grid (NewReleaseFragment) as app.dispatch2.CallbackDispatcher (kind 21, the
 * refresh work) and b2.g (kind 19) name it.
 */
public class VideoGridFragment extends app.related.NewReleaseFragment {
    public static final int DEFAULT_TYPE = 0;

    public SwipeRefreshLayout swipeRefreshLayout;

    public AutoFitGridRecyclerView recyclerView;

    @Override
    public void onStart() {
        // The fields are copied only after the parent's onStart has run, so they are null before
        // the first start.
        super.onStart();
        swipeRefreshLayout = swipeRefresh;
        // If the inherited list is not an AutoFitGridRecyclerView, recyclerView keeps its previous
        // value, which is null on the first start.
        if (super.recyclerView instanceof AutoFitGridRecyclerView grid) {
            recyclerView = grid;
        }
    }
}
