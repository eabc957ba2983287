/*
 * Asks MavStagGridFragment's view model for the next page when the list stops scrolling at its
 * bottom. It does nothing while a refresh or load-more is showing, or when the attached adapter
 * holds fewer items than a full page. With a view model and module args present, it enqueues a
 * load-more if the network is available and otherwise shows a toast.
 */
package app.mav;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mav.SubModuleMav;

import ads.HttpClientHelper;
import ads.StreamHelper;

public final class MavLoadMoreListener extends RecyclerView.OnScrollListener {

    public final MavStagGridFragment fragment;

    public MavLoadMoreListener(MavStagGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {

        // Load more scrollListener; state 0 is the idle scroll state
        if (!recyclerView.canScrollVertically(1)
                && newState == RecyclerView.SCROLL_STATE_IDLE) {

            boolean isRefreshing = fragment.swipeRefresh != null && fragment.swipeRefresh.c;
            boolean isLoadingMore = fragment.loadMoreBar != null && fragment.loadMoreBar.getVisibility() == View.VISIBLE;

            if (!isRefreshing && !isLoadingMore) {

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) return;

                final int itemCount = adapter.f();
                final SubModuleMav m = StreamHelper.getSubModuleMav(
                        fragment.e0());
                // Page size is postPerPage when it is at least 15, otherwise 15: postPerPage 10
                // still needs 15 items, while 20 needs 20. The count is taken from whatever
                // adapter is attached.
                int expectedCount = 15;
                if (m != null) {
                    if (m.postPerPage >= 15) {
                        expectedCount = m.postPerPage;
                    }
                }

                if (itemCount >= expectedCount) {

                    if (fragment.viewModel == null || fragment.moduleArgs == null) {
                        return;
                    }

                    if (HttpClientHelper.isNetworkAvailable(fragment.e0())) {
                        fragment.viewModel.enqueueLoadMore(fragment.moduleArgs);
                    } else {
                        String msg = fragment.B(R.string.error_msg_not_network_connection);
                        Toast.makeText(fragment.e0(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
