/*
 * Asks the host's view model for the next page once a list scrolled to its bottom comes to rest.
 * It does nothing while a progress bar or load-more bar is showing, or when the list holds fewer
 * items than one page. It shows a short toast instead of loading when the network is unavailable.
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
 * Scroll listener for infinite scrolling / load more.
 */
public final class LoadMoreScrollListener extends RecyclerView.r_2 {

    public final MubPostSearchFragment host;

    public LoadMoreScrollListener(MubPostSearchFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void a(int newState, RecyclerView recyclerView) {
        MubPostSearchFragment f = host;
        // canScrollVertically(1) is false only at the bottom edge, and requiring SCROLL_STATE_IDLE
        // waits until scrolling has stopped.
        if (!recyclerView.canScrollVertically(1) && (newState == RecyclerView.SCROLL_STATE_IDLE)) {
            // A visible progress bar or load-more bar means a request is already under way, so a
            // second one is not queued.
            if (f.progressBar != null && f.progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            if (f.loadMoreBar != null && f.loadMoreBar.getVisibility() == View.VISIBLE) {
                return;
            }
            if (recyclerView.getAdapter() == null) return;
            int itemCount = recyclerView.getAdapter().getItemCount();
            ModuleMub moduleMub = StreamHelper.getModuleMub(f.e0());
            // The page size is postPerPage but never below 15: postPerPage 10 gives 15, 24 gives
            // 24, and a null module also gives 15.
            int threshold = moduleMub != null && moduleMub.postPerPage >= 15
                    ? moduleMub.postPerPage : 15;
            if (itemCount >= threshold && f.viewModel != null) {
                if (HttpClientHelper.isNetworkAvailable(f.e0())) {
                    f.viewModel.enqueueLoadMore(f.viewModel.query);
                } else {
                    String msg = f.B(R.string.error_msg_not_network_connection);
                    Toast.makeText(f.e0(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
