/*
 * Starts loading the next page of MicPostsFragment's posts once its list is scrolled to the bottom
 * and has come to rest. It returns early if the refresh layout's c is true, the load-more bar is
 * visible, the list is shorter than one page, or the view model or arguments are missing. With no
 * network it shows a short toast instead of loading.
 */
package app.mic;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.mic.ModuleMic;

import ads.HttpClientHelper;
import ads.StreamHelper;

public final class ListScrollListener extends RecyclerView.OnScrollListener {

    public final MicPostsFragment fragment;

    public ListScrollListener(MicPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        if (recyclerView.canScrollVertically(1) || newState != RecyclerView.STATE_IDLE) {
            return;
        }
        MicPostsFragment fragment = this.fragment;
        SwipeRefreshLayout srl = fragment.swipeRefresh;
        if ((srl != null && srl.c) || (fragment.loadMoreBar != null && fragment.loadMoreBar.getVisibility() == View.VISIBLE)) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int mcount = adapter.getItemCount();
        ModuleMic mic = StreamHelper.getModuleMic(fragment.e0());
        // The page size is the module's postPerPage but never below 15, so 10 gives 15 and 20
        // gives 20, and a list with fewer items than that never asks for more.
        int perPage = (mic != null && mic.postPerPage >= 15) ? mic.postPerPage : 15;
        if (mcount < perPage) {
            return;
        }
        if (fragment.viewModel == null || fragment.argsBundle == null) {
            return;
        }
        if (HttpClientHelper.isNetworkAvailable(fragment.e0())) {
            fragment.viewModel.loadMore(fragment.argsBundle);
        } else {
            String msg = fragment.getString(R.string.error_msg_not_network_connection);
            Toast.makeText(fragment.e0(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
