/*
 * Requests the next page for PlaylistFragment when its list settles at the bottom. a acts only on
 * the idle state with no further downward scroll, and skips while swipeRefresh's c flag is set or
 * loadMoreBar is visible. It also needs at least one page of items and a present viewModel and
 * moduleArgs. It then calls loadMore, or shows a toast when no network is available.
 */
package app.ui.mub;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mub.ModuleMub;

import ads.HttpClientHelper;
import ads.StreamHelper;

public final class MubScrollLoadListener extends RecyclerView.OnScrollListener {

    public final PlaylistFragment fragment;

    public MubScrollLoadListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1)
                && newState == RecyclerView.SCROLL_STATE_IDLE) {
            SwipeRefreshLayout refreshLayout = fragment.swipeRefresh;
            boolean isRefreshing = refreshLayout != null && fragment.swipeRefresh.c;
            boolean isLoadingMore = fragment.loadMoreBar != null
                    && fragment.loadMoreBar.getVisibility() == View.VISIBLE;
            if (!isRefreshing && !isLoadingMore) {
                // load more mub list items
                if (recyclerView.getAdapter() != null) {
                    int itemCount = recyclerView.getAdapter().f();
                    ModuleMub mMub = StreamHelper.getModuleMub(fragment.e0());
                    // The page size is postPerPage but never below 15: postPerPage 10 gives 15,
                    // postPerPage 25 gives 25, and no module gives 15.
                    int minPostPerPage = mMub != null && mMub.postPerPage >= 15
                            ? mMub.postPerPage : 15;

                    // So a 12-item list with the default threshold never triggers loadMore.
                    if (itemCount >= minPostPerPage) {
                        if (fragment.viewModel != null && fragment.moduleArgs != null) {
                            if (HttpClientHelper.isNetworkAvailable(fragment.e0())) {
                                fragment.viewModel.loadMore(fragment.moduleArgs);
                            } else {
                                // No Connection
                                String errLoadMoreMsg = fragment.B(R.string.error_msg_not_network_connection);
                                Toast.makeText(fragment.e0(), errLoadMoreMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }

    }
}
