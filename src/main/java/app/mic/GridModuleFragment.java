/*
 * Turns the MIC post list into a two-column grid. onStart first lets MicListFragment do its own
 * setup, then replaces the layout manager of emptyErrorView with the one newLayoutManager makes,
 * which subclasses override.
 */
package app.mic;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.mav.MavGridFragment;

/**
 * The GRID page of the MIC tabs: the same list as MicListFragment laid out in two columns.
 */
public class GridModuleFragment extends MicListFragment {

    @Override
    public void onStart() {
        super.onStart();
        // When emptyErrorView is null the layout manager is left unset.
        if (emptyErrorView != null) {
            emptyErrorView.setLayoutManager(newLayoutManager());
        }
    }

    public androidx.recyclerview.widget.RecyclerView.LayoutManager newLayoutManager() {
        // Two fixed columns; LongClickBlocker and MicStagGridFragment override this with staggered
        // ones.
        return new GridLayoutManager(e0(), 2);
    }

    /** Binds a loaded native ad to the child views of the ad view, as the MAV grid does. */
    public static void populateNativeAd(GridModuleFragment fragment, NativeAdView adView, NativeAd nativeAd) {
        MavGridFragment.populateNativeAdView(null, adView, nativeAd);
    }
}
