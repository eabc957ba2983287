/*
 * On every focus change, copies the search box text into the fragment and hides the not-found
 * message. On gaining focus it also blanks the web view and cancels the running search.
 */
package app.related;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener{
	public final MuvSearchFragment fragment;
	public SearchFocusListener(MuvSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		final MuvSearchFragment frag = fragment;

        // If reading the query fails, the previous value stays in place.
        try { frag.searchQuery = frag.searchView.getQuery().toString(); } catch (Exception e) {}

		// Hide any message used on new or focused text
		frag.notFoundView.setVisibility(View.GONE);

		if (hasFocus) {
            try { if (frag.webView != null) frag.webView.loadUrl("about:blank"); } catch (Exception e) {}

            frag.viewModel.cancelSearch();
        }
	}
}
