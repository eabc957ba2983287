/*
 * Forwards each string that evaluateJavascript delivers to a WebViewValueHandler built for the
 * given YoutubeSearchFragment, giving the WebView a ValueCallback<String>.
 */
package app.search;

import android.webkit.ValueCallback;

/**
 * Receives the page HTML of the YouTube web search: WebViewValueHandler under the name the search
 * fragment's web clients use.
 */
public final class HtmlSourceCallback implements ValueCallback<String> {
    public final WebViewValueHandler handler;

    public HtmlSourceCallback(YoutubeSearchFragment fragment) {
        handler = new WebViewValueHandler(fragment);
    }

    @Override
    public void onReceiveValue(String value) {
        handler.onReceiveValue(value);
    }
}
