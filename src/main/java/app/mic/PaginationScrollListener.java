/*
 * Scroll callback for the search results list that asks the view model for the next page once the
 * list stops at its bottom. It loads only when neither progress bar is visible, the adapter holds
 * at least a page of items and a view model exists. With no network it shows a short toast
 * instead.
 */
package app.mic;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mic.ModuleMic;

import ads.HttpClientHelper;
import ads.StreamHelper;
import mic.TelraLixSearchViewModel;

public final class PaginationScrollListener extends RecyclerView.r_2 {
    public final TelraLixSearchFragment fragment;

    public PaginationScrollListener(TelraLixSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        // canScrollVertically(1) is false when no more content lies below, so both this test and
        // the idle state are needed to fire.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            TelraLixSearchFragment f = this.fragment;
            // Nothing loads while either progress bar shows.
            boolean isLoading = f.progressBar != null && f.progressBar.getVisibility() == View.VISIBLE;
            boolean isRefreshing = f.loadMoreBar != null && f.loadMoreBar.getVisibility() == View.VISIBLE;
            if (!isLoading && !isRefreshing) {
                if (recyclerView.getAdapter() == null) {
                    return;
                }

                int childCount = recyclerView.getAdapter().getItemCount();
                ModuleMic moduleMic = StreamHelper.getModuleMic(f.e0());
                // Page size is 15 unless the module sets a larger postPerPage: 20 gives 20, but 10
                // still gives 15, so a list of 14 items never loads more.
                int defaultPage = 15;
                if (moduleMic != null && moduleMic.postPerPage >= 15) {
                    defaultPage = moduleMic.postPerPage;
                }
                if (childCount >= defaultPage && f.viewModel != null) {
                    TelraLixSearchViewModel vm = f.viewModel;
                    if (!HttpClientHelper.isNetworkAvailable(f.e0())) {
                        String message = f.getString(R.string.error_msg_not_network_connection);
                        Toast.makeText(f.e0(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    vm.loadMore(vm.page);
                }
            }
        }
    }
}
