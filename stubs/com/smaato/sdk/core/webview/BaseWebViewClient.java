// Stand-in for com.smaato.sdk.core.webview.BaseWebViewClient (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    public static void c(WebResourceRequest request, WebResourceResponse response, WebViewClientCallback callback) {
    }

    public static void d(String url, WebViewClientCallback callback) {
    }

    public static void e(WebResourceError error, WebResourceRequest request, WebViewClientCallback callback) {
    }

    public interface WebViewClientCallback {
        void onRenderProcessGone();
    }
}
