/*
 * Requests the next page for a MicListFragment list when the user stops scrolling at its end. It
 * reads the fragment's swipe-refresh view, load-more bar, view model and argument bundle. It calls
 * viewModel.loadMore only when no load is visibly running, the adapter holds at least a page of
 * items and the network is reachable. Otherwise it returns, or it toasts a connection error.
 */
package app.mic;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mic.ModuleMic;

import ads.HttpClientHelper;
import ads.StreamHelper;

public final class MicListScrollListener extends RecyclerView.OnScrollListener {

    public final MicListFragment fragment;

    public MicListScrollListener(final MicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Both conditions are needed: the list must be idle, and canScrollVertically(1) false
        // means nothing is left below.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean refreshing = fragment.swipeRefresh != null && fragment.swipeRefresh.isRefreshing();
            boolean loadMoreVisible = fragment.loadMoreBar != null && fragment.loadMoreBar.getVisibility() == View.VISIBLE;
            // Either signal means a load is already under way, so scrolling again at the bottom
            // does not queue duplicates.
            if (refreshing || loadMoreVisible) return;

            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter == null) return;

            int itemCount = adapter.getItemCount();
            ModuleMic moduleMic = StreamHelper.getModuleMic(fragment.requireContext());
            // Only load more once at least a full page (minimum 15 posts) is shown
            int minItemCount = (moduleMic != null && moduleMic.postPerPage >= 15)
                    ? moduleMic.postPerPage
                    : 15;
            if (itemCount < minItemCount) return;
            // A missing view model or argument bundle makes the request silently skipped.
            if (fragment.viewModel == null || fragment.argsBundle == null) return;
            if (HttpClientHelper.isNetworkAvailable(fragment.requireContext())) {
                fragment.viewModel.loadMore(fragment.argsBundle);
            } else {
                String message = fragment.getString(R.string.error_msg_not_network_connection);
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
