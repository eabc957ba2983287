// Stand-in for com.smaato.sdk.core.browser.BrowserModel (Smaato SDK, the in-app browser state).
package com.smaato.sdk.core.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import com.smaato.sdk.core.log.Logger;

public class BrowserModel {
    public Logger a;
    public SmaatoCookieManager d;
    public WebView e;
    /** The loaded URL. */
    public String g;

    public interface Callback {
        void onGeneralError(int errorCode, String description, String url);

        void onHttpError(WebResourceRequest request, WebResourceResponse response);
    }
}
