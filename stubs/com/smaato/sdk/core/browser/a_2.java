// Stand-in for com.smaato.sdk.core.browser.a_2 (Smaato SDK, obfuscated in-app browser presenter).
package com.smaato.sdk.core.browser;

import android.content.ClipboardManager;
import com.smaato.sdk.core.log.Logger;

public class a_2 {
    public Logger a;
    public BrowserModel b;
    public ClipboardManager e;
    public BrowserView f;
}
