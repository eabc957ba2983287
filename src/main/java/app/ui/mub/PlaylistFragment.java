/*
 * Changes only the grid page's layout manager. ToolbarListFragment installs whatever
 * newLayoutManager returns on each start, and here that is two staggered vertical columns.
 */
package app.ui.mub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.mav.MavGridFragment;

/**
 * The STAGGERED_GRID (and default) page of the MUB tabs: the grid page in staggered columns.
 */
public class PlaylistFragment extends ToolbarListFragment {

    @Override
    public RecyclerView.LayoutManager newLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    /** Binds a loaded native ad to the child views of the ad view, as the MAV grid does. */
    public static void populateNativeAdView(PlaylistFragment fragment, NativeAdView adView, NativeAd nativeAd) {
        // The fragment argument is not passed on; MavGridFragment receives null as its fragment
        // and does the binding.
        MavGridFragment.populateNativeAdView(null, adView, nativeAd);
    }
}
