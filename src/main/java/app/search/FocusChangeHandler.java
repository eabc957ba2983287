/*
 * On every focus change of the search view, copies its query text into the owning fragment. On
 * gaining focus it also blanks the fragment's WebView and clears the view model cache, so the next
 * search starts from an empty page.
 */
package app.search;

import android.view.View;
import android.webkit.WebView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final YoutubeSearchFragment owner;

    public FocusChangeHandler(YoutubeSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        YoutubeSearchFragment self = owner;
        try {
            // A failure reading the query keeps the previous searchQuery instead of aborting the
            // handler.
            self.searchQuery = self.searchView.getQuery().toString();
        } catch (Exception e) {
            // Ignore
        }
        if (hasFocus) {
            try {
                WebView webView = self.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                }
            } catch (Exception e) {
                // Ignore
            }
            self.viewModel.clearCache();
        }
    }
}
