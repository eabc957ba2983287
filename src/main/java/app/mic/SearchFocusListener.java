/*
 * Handles focus changes on the search view. On every change it copies the current query into the
 * fragment and hides the not-found view, and on gaining focus it also resets the view model's
 * search.
 */
package app.mic;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final TelraLixSearchFragment fragment;

    public SearchFocusListener(TelraLixSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int startPosition = TelraLixSearchFragment.START_POSITION;
        TelraLixSearchFragment f = this.fragment;
        // A failed query read is only printed, so the not-found view still hides.
        try {
            f.setSearchQuery(f.searchView.getQuery().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        f.notFoundView.setVisibility(View.GONE);
        if (hasFocus) {
            f.viewModel.resetSearch();
        }
    }
}
