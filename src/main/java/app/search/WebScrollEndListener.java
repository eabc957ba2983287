/*
 * Requests more search results for a YoutubeSearchFragment when its list comes to rest at the
 * bottom, using the stored searchQuery, which FocusChangeHandler refreshes on each focus change.
 * It returns early while either progress bar is visible and pages only when the adapter's f()
 * value is at least 20.
 */
package app.search;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;

import ads.HttpClientHelper;

public final class WebScrollEndListener extends RecyclerView.r_2 {

    public final YoutubeSearchFragment fragment;

    public WebScrollEndListener(YoutubeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView rv) {
        if (!rv.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            YoutubeSearchFragment frag = fragment;
            // Unlike the list listener, a visible main progress bar blocks paging here, so no
            // request is made while the first search is still loading.
            if (frag.progressBar != null && frag.progressBar.getVisibility() == View.VISIBLE) return;
            if (frag.loadMoreBar != null && frag.loadMoreBar.getVisibility() == View.VISIBLE) return;
            if (rv.getAdapter() != null && rv.getAdapter().f() >= 20 && frag.viewModel != null) {
                if (HttpClientHelper.isNetworkAvailable(frag.e0())) {
                    frag.viewModel.loadMoreSearch(frag.searchQuery);
                } else {
                    // Offline, a short toast is shown and no request is made.
                    String message = frag.B(R.string.error_msg_not_network_connection);
                    Toast.makeText(frag.e0(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
