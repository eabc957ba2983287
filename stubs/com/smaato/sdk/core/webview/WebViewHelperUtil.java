// Stand-in for com.smaato.sdk.core.webview.WebViewHelperUtil (Smaato SDK).
package com.smaato.sdk.core.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewHelperUtil {
    private WebViewHelperUtil() {
    }

    /** Detaches the web view from its parent and destroys it. */
    public static void resetAndDestroyWebViewSafely(WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.stopLoading();
        webView.destroy();
    }
}
