/*
 * Paging edge callback that requests another page of search results through SearchViewModel;
 * errors are ignored.
 */
package app.mub.viewmodel;

import model.ModuleEntry;

import paging.PagedCollection;

public final class LoadMoreCallback extends PagedCollection.EdgeCallback<ModuleEntry> {
    public final SearchViewModel viewModel;

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(ModuleEntry data) {
        // The received item is unused; only the view model's stored query is sent.
        viewModel.enqueueLoadMore(viewModel.query);
    }

    public LoadMoreCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
