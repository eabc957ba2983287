/*
 * Holds either a search view model or a module page view model with its bundle, chosen by the
 * constructor used, and routes end-of-list events to that one.
 */
package mic;

import android.os.Bundle;

import androidx.paging.PagedList;

/**
 * Asks for the next page when a MIC list has shown its last stored row: the search view model's
 * next results page, or the module page's next posts.
 */
public class TelraLixBoundaryCallback<T> extends PagedList.BoundaryCallback<T> {

    public final TelraLixSearchViewModel searchViewModel;

    public final MicPageViewModel pageViewModel;

    public final Bundle bundle;

    public TelraLixBoundaryCallback(TelraLixSearchViewModel viewModel) {
        this.searchViewModel = viewModel;
        this.pageViewModel = null;
        this.bundle = null;
    }

    public TelraLixBoundaryCallback(MicPageViewModel viewModel, Bundle bundle) {
        this.searchViewModel = null;
        this.pageViewModel = viewModel;
        this.bundle = bundle;
    }

    @Override
    public void a(T itemAtEnd) {
        // Search takes precedence, the page path also needs a non-null bundle, and with neither
        // set the call does nothing. Passing the current page lets loadMore advance it: page 1
        // asks for more and becomes 2.
        if (searchViewModel != null) {
            searchViewModel.loadMore(searchViewModel.page);
        } else if (pageViewModel != null && bundle != null) {
            pageViewModel.enqueueLoadMore(bundle);
        }
    }
}
