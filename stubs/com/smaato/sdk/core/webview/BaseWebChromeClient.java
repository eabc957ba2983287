// Stand-in for com.smaato.sdk.core.webview.BaseWebChromeClient (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.webview;

import android.webkit.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {
    public static void a(int progress, WebChromeClientCallback callback) {
    }

    public interface WebChromeClientCallback {
    }
}
