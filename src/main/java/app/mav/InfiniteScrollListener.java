package app.mav;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mav.SubModuleMav;

import ads.HttpClientHelper;
import ads.StreamHelper;

/**
 * OnScrollListener that loads more posts of {@link MavGridFragment} once the list is scrolled to its end.
 */
public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {

        public final MavGridFragment fragment;

        public InfiniteScrollListener(MavGridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // Acts only once scrolling has stopped (state 0, idle) and the list can no longer
            // scroll down (direction 1), that is, at the bottom.
            if (recyclerView.canScrollVertically(1) || newState != 0) {
                return;
            }

            MavGridFragment fragment = this.fragment;
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
            if (swipeRefreshLayout != null && swipeRefreshLayout.c) {
                return;
            }
            View loadMoreBar = fragment.loadMoreBar;
            // While the load-more bar is visible, or there is no adapter, no
            // further request is started.
            if ((loadMoreBar != null && loadMoreBar.getVisibility() == View.VISIBLE) || recyclerView.getAdapter() == null) {
                return;
            }

            // loading more is only allowed once the list holds at least a full page of posts,
            // otherwise the list needs to be refreshed first

            int currentItemCount = recyclerView.getAdapter().getItemCount();
            SubModuleMav moduleMav = StreamHelper.getSubModuleMav(fragment.e0());
            // The threshold is the module's postPerPage but never below 15. postPerPage 10 gives
            // 15, 20 gives 20, and a null module gives 15.
            int threshold = 15;
            if (moduleMav != null && moduleMav.postPerPage >= 15) {
                threshold = moduleMav.postPerPage;
            }

            if (currentItemCount < threshold) {
                return;
            }

            // Without a view model or saved arguments nothing happens and no message is shown.
            if (fragment.viewModel != null && fragment.arguments != null) {
                if (HttpClientHelper.isNetworkAvailable(fragment.e0())) {
                    fragment.viewModel.enqueueLoadMore(fragment.arguments);
                } else {
                    String msg = fragment.B(R.string.error_msg_not_network_connection);
                    Toast.makeText(fragment.e0(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
