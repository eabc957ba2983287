package app.mav;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mav.SubModuleMav;

import ads.HttpClientHelper;
import ads.StreamHelper;

/**
 * Requests the next page when scrolling stops at the bottom of the list.
 */
public final class InfiniteScrollListener2 extends RecyclerView.r_2 {
    public final SearchFragment owner;

    public InfiniteScrollListener2(SearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a(int state, RecyclerView recyclerView) {
        // for infinite scrolling
        // If we can't scroll down the list anymore,
        // If we are not already loading,
        // list is already loading
        // do not load list because error occurred
        if (!recyclerView.canScrollVertically(1)
                && state == 0
                && (owner.loadingView == null || owner.loadingView.getVisibility() != View.VISIBLE)
                && (owner.errorView == null || owner.errorView.getVisibility() != View.VISIBLE)
                && recyclerView.getAdapter() != null) {

            // check if the post had reached limit
            final int count = recyclerView.getAdapter().f();
            final SubModuleMav details = StreamHelper.getSubModuleMav(owner.e0());
            // The threshold is at least 15. For example, postPerPage 20 needs 20 items, while 10
            // or missing details keeps 15. Shorter lists never trigger a load.
            int maxLimit = 15;
            if (details != null && details.postPerPage >= 15) maxLimit = details.postPerPage;
            if (count >= maxLimit && owner.pageLoader != null) {
                // load the next page when online
                if (HttpClientHelper.isNetworkAvailable(owner.e0())) {
                    // Loads the page number held by pageLoader. When offline, a toast is shown
                    // instead.
                    owner.pageLoader.loadPage(owner.pageLoader.page);
                } else {
                    String msg = owner.B(R.string.error_msg_not_network_connection);
                    Toast.makeText(owner.e0(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
