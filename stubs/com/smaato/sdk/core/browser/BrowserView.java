// Stand-in for com.smaato.sdk.core.browser.BrowserView (Smaato SDK).
package com.smaato.sdk.core.browser;

import android.content.Intent;

public interface BrowserView {
    void closeBrowser();

    void redirectToExternalApp(Intent intent);
}
