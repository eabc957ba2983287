/*
 * Requests the next page of search results once the list is scrolled to its end and has settled,
 * as long as neither the search progress bar nor the load-more bar is showing. The page size comes
 * from the module settings with a floor of 15. Nothing is requested until the adapter holds at
 * least one page, and when offline a toast is shown instead of a request.
 */
package app.related;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import ads.HttpClientHelper;
import ads.StreamHelper;

public final class LoadMoreScrollListener2 extends RecyclerView.r_2 {

    public final MuvSearchFragment fragment;

    public LoadMoreScrollListener2(MuvSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        final MuvSearchFragment frag = this.fragment;
        // Reached the bottom of the list and scrolling has stopped
        boolean isScrolled = !recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE;

        boolean isProgressing = frag.searchProgress != null && frag.searchProgress.getVisibility() == View.VISIBLE;
        boolean isLoadMore = frag.loadMoreBar != null && frag.loadMoreBar.getVisibility() == View.VISIBLE;

        if (isScrolled && !isProgressing && !isLoadMore && recyclerView.getAdapter() != null) {

            /*
             * Go to next page
             */
            int fetchLimit = 15;
            int postTotal = recyclerView.getAdapter().getItemCount();
            /*
             * Get module data
             */
            ModuleMuv moduleMuv = StreamHelper.getModuleMuv(frag.e0());
            if (moduleMuv != null) {
                // For example, 10 per page gives 15 and 20 gives 20.
                fetchLimit = Math.max(moduleMuv.postPerPage, 15);
            }

            // With 12 items against a limit of 15, no request is made.
            if (postTotal < fetchLimit || frag.viewModel == null) return;


            if (HttpClientHelper.isNetworkAvailable(frag.e0())) {

                // The page number passed in is read back from the view model itself.
                frag.viewModel.loadNextPage(frag.viewModel.currentPage);

            } else {
                String msgText = frag.getString(R.string.error_msg_not_network_connection);
                Toast.makeText(frag.e0(), msgText, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
