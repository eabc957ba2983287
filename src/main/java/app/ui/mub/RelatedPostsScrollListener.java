/*
 * Starts paged loading for a ToolbarListFragment when its RecyclerView comes to rest at the
 * bottom. The callback reads the fragment's swipe-refresh state, load-more bar, view model and
 * module arguments, and returns early while any of the checked ones is missing.
 */
package app.ui.mub;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mub.ModuleMub;

import ads.HttpClientHelper;
import ads.StreamHelper;

/**
 * Scroll listener that loads more posts once the list is scrolled to its end
 */

public final class RelatedPostsScrollListener extends RecyclerView.r_2 {

    public final ToolbarListFragment fragment;

    public RelatedPostsScrollListener(ToolbarListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        // Both conditions are required, so the check runs only once the list has stopped at its
        // end rather than while it is still moving.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean isRefreshing = (fragment.swipeRefresh != null && fragment.swipeRefresh.c);
            boolean isLoading = (fragment.loadMoreBar != null && fragment.loadMoreBar.getVisibility() == View.VISIBLE);

            if (isRefreshing || isLoading) return;

            // Check if can start load more
            if (recyclerView.getAdapter() == null) return;
            int adapterCount = recyclerView.getAdapter().f();
            ModuleMub moduleMub = StreamHelper.getModuleMub(fragment.e0());
            // Page size is the module's postPerPage when it is at least 15, otherwise 15. With
            // postPerPage 20 and 12 items, 12 < 20 and nothing loads. A postPerPage of 8, or no
            // module, gives 15.
            int paging = (moduleMub != null && moduleMub.postPerPage >= 15) ? moduleMub.postPerPage : 15;
            if (adapterCount < paging) return;

            // Load more posts
            if (fragment.viewModel == null || fragment.moduleArgs == null) return;
            // With a connection the view model loads the next page for moduleArgs; without one, a
            // short toast shows the no-connection message and nothing loads.
            if (HttpClientHelper.isNetworkAvailable(fragment.e0())) {
                fragment.viewModel.loadMore(fragment.moduleArgs);
            } else {
                String connectErrorMsg = fragment.B(R.string.error_msg_not_network_connection);
                Toast.makeText(fragment.e0(), connectErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
