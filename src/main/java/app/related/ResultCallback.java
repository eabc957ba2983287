/*
 * Forwards each string that evaluateJavascript delivers to a PageSourceCallback built for the
 * given MuvSearchFragment, so the WebView gets the ValueCallback<String> it expects.
 */
package app.related;

import android.webkit.ValueCallback;

/**
 * Receives the page HTML of the MUV web search: PageSourceCallback under the type the WebView's
 * evaluateJavascript takes.
 */
public final class ResultCallback implements ValueCallback<String> {
    public final PageSourceCallback handler;

    public ResultCallback(MuvSearchFragment host) {
        handler = new PageSourceCallback(host);
    }

    @Override
    public void onReceiveValue(String value) {
        handler.onReceiveValue(value);
    }
}
