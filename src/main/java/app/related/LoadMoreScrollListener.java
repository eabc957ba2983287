/*
 * Requests the next page of posts when the list can no longer scroll down and has come to rest. It
 * only asks when the owning fragment is neither refreshing nor showing its loading view, and the
 * adapter already holds at least one full page. The request goes to the owner's load-more handler
 * with its stored arguments; without a network a short toast is shown instead.
 */
package app.related;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import ads.HttpClientHelper;
import ads.StreamHelper;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final NewReleaseFragment owner;

    public LoadMoreScrollListener(NewReleaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int newState, RecyclerView recyclerView) {
        // Reached the bottom and scrolling has stopped
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean isRefreshing = owner.swipeRefresh != null && owner.swipeRefresh.c;
            boolean isLoading = owner.loadingView != null &&
                    owner.loadingView.getVisibility() == View.VISIBLE;
            if (!isRefreshing && !isLoading && recyclerView.getAdapter() != null) {
                int countItems = recyclerView.getAdapter().f();
                ModuleMuv moduleMuv = StreamHelper.getModuleMuv(owner.e0());
                // The page size comes from the module config with a floor of 15: a configured 10
                // or a missing config both give 15, so a list of 12 items stops here and asks for
                // nothing.
                int postPerPage = 0;
                if (moduleMuv != null)
                    postPerPage = moduleMuv.postPerPage;
                if (postPerPage < 15)
                    postPerPage = 15;
                if (countItems < postPerPage)
                    return;
                if (owner.loadMoreHandler != null && owner.loadMoreArgs != null) {
                    if (HttpClientHelper.isNetworkAvailable(owner.e0()))
                        owner.loadMoreHandler.loadMore(owner.loadMoreArgs);
                    else {
                        String networkError = owner.B(R.string.error_msg_not_network_connection);
                        Toast.makeText(owner.e0(), networkError, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
