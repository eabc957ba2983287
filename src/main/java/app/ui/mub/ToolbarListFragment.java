/*
 * Extends the post list so that on each start it aliases postList and loadMoreBar as recyclerView
 * and loadingView. It then installs the layout manager from newLayoutManager, which subclasses
 * override. The retry handler reloads posts, and native ad binding goes to MavGridFragment.
 */
package app.ui.mub;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.mav.MavGridFragment;

/**
 * The GRID page of the MUB tabs: the module's posts (MubPostListFragment) laid out in columns.
 */
public class ToolbarListFragment extends MubPostListFragment {

    public static final int DEFAULT_STATE = 0;

    /** The post list, under the name the menu and scroll handlers use. */
    public RecyclerView recyclerView;

    /** The load-more bar, under the name the work observers use. */
    public View loadingView;

    public Bundle pendingBundle;

    @Override
    public void onStart() {
        super.onStart();
        // Aliases are refreshed on every onStart, so they follow the parent's views if those are
        // re-created; before the first start they are null.
        recyclerView = postList;
        loadingView = loadMoreBar;
        if (postList != null) {
            // A fresh layout manager replaces the previous one on each start; with a null
            // postList, nothing is set.
            postList.setLayoutManager(newLayoutManager());
        }
    }

    public RecyclerView.LayoutManager newLayoutManager() {
        // Two columns, e.g. six posts fill three rows.
        return new GridLayoutManager(e0(), 2);
    }

    /** The retry button of the error view: loads the first page again. */
    public void onViewClicked() {
        reloadPosts();
    }

    /** Binds a loaded native ad to the child views of the ad view, as the MAV grid does. */
    public static void populateNativeAdView(ToolbarListFragment fragment, NativeAdView adView, NativeAd nativeAd) {
        MavGridFragment.populateNativeAdView(null, adView, nativeAd);
    }
}
