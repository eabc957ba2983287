/*
 * Loads the next page of a MavListFragment's list when scrolling comes to rest at the bottom. It
 * returns early while the load-more bar is visible or a check on swipeRefresh.c is true, and it
 * pages only when the adapter's f() value is at least 20. When offline it shows a no-network toast
 * instead of loading.
 */
package app.search;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;

import ads.HttpClientHelper;

public final class ScrollEndListener extends RecyclerView.r_2 {

    public final MavListFragment fragment;

    public ScrollEndListener(MavListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView rv) {
        // canScrollVertically(1) being false means the list cannot move further down, and the idle
        // state means scrolling has stopped.
        if (!rv.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            MavListFragment frag = fragment;
            if (frag.swipeRefresh != null && frag.swipeRefresh.c) return;
            if (frag.loadMoreBar != null && frag.loadMoreBar.getVisibility() == View.VISIBLE) return;
            if (rv.getAdapter() != null && rv.getAdapter().f() >= 20 && frag.viewModel != null) {
                if (HttpClientHelper.isNetworkAvailable(frag.e0())) {
                    // isChannel is passed as true only when it equals 1; any other value passes
                    // false.
                    frag.viewModel.loadNextPage(frag.kindId, frag.uniqueId,
                            frag.isChannel == 1);
                } else {
                    // The message is fetched through the fragment's B method with the string
                    // resource id.
                    String message = frag.B(R.string.error_msg_not_network_connection);
                    Toast.makeText(frag.e0(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
