/*
 * Paging boundary callback for search results. a calls loadMoreSearch with the view model's
 * lastQuery as read at that moment, and onZeroItemsLoaded does nothing.
 */
package app.youtube;

import androidx.paging.PagedList;

import entity.VideoEntry;

public final class SearchLoadCallback extends PagedList.BoundaryCallback {
    public final YoutubeViewModel viewModel;

    @Override
    public final void a(Object result) {
        VideoEntry entry = (VideoEntry) result;
        YoutubeViewModel model = viewModel;
        model.loadMoreSearch(model.lastQuery);
    }

    public SearchLoadCallback(YoutubeViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onZeroItemsLoaded() {
    }
}
