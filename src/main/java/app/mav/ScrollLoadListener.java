package app.mav;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ads.HttpClientHelper;
import ads.StreamHelper;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mav.SubModuleMav;

/**
 * Scroll listener for the MAV list. When the list can no longer scroll down and
 * is idle, and neither a refresh nor a load-more is in progress, it enqueues a
 * load-more Work only if the adapter currently holds at least a full page.
 */
public final class ScrollLoadListener extends RecyclerView.r_2 {
    public final MavListFragment fragment;

    public ScrollLoadListener(MavListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int newState, RecyclerView mrecyclerView) {
        // Fires only when the list cannot scroll further down and scrolling has stopped. No
        // load-more is enqueued while a refresh or another load-more is showing.
        if (!mrecyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean isRefreshing = fragment.swipeRefresh != null && fragment.swipeRefresh.c;
            boolean isLoadingMore = fragment.loadMoreBar != null
                    && fragment.loadMoreBar.getVisibility() == View.VISIBLE;
            if (!isRefreshing && !isLoadingMore
                    && mrecyclerView.getAdapter() != null) {
                int itemCount = mrecyclerView.getAdapter().getItemCount();
                SubModuleMav subModule = StreamHelper.getSubModuleMav(fragment.e0());
                // The page size is never below 15. A missing sub-module or a value under 15 gives
                // 15, while 20 stays 20. With fewer items than a page, nothing is enqueued.
                int pageSize = (subModule != null && subModule.postPerPage >= 15)
                        ? subModule.postPerPage : 15;
                if (itemCount >= pageSize && fragment.viewModel != null && fragment.arguments != null) {
                    // When no network is available, a toast is shown instead of enqueuing work.
                    if (HttpClientHelper.isNetworkAvailable(fragment.e0())) {
                        fragment.viewModel.enqueueLoadMore(fragment.arguments);
                    } else {
                        String msg = fragment.B(R.string.error_msg_not_network_connection);
                        Toast.makeText(fragment.e0(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
