// Stand-in for com.smaato.sdk.core.browser.SmaatoCookieManager (Smaato SDK).
package com.smaato.sdk.core.browser;

import android.webkit.CookieManager;

public class SmaatoCookieManager {
    public void forceCookieSync() {
        CookieManager.getInstance().flush();
    }

    public void stopSync() {
    }
}
