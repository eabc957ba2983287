/*
 * On any focus change, copies the SearchView's current query into the host's searchQuery and hides
 * the not-found view. On gaining focus, it also blanks the host's WebView and calls the view
 * model's initialize.
 */
package app.ui.mub;

import android.view.View;
import android.webkit.WebView;

/**
 * Focus listener for the SearchView.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final MubPostSearchFragment host;

    public SearchFocusListener(MubPostSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MubPostSearchFragment f = host;
        try {
            f.searchQuery = f.searchView.getQuery().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        f.notFoundView.setVisibility(View.GONE);
        if (hasFocus) {
            try {
                WebView webView = f.webView;
                if (webView != null) {
                    // Loading about:blank replaces whatever page the WebView last held.
                    webView.loadUrl("about:blank");
                }
            } catch (Exception ignored) {
            }
            f.viewModel.initialize();
        }
    }
}
