// Stand-in for com.smaato.sdk.core.browser.a_2$a (Smaato SDK, obfuscated callback of the browser presenter a_2).
package com.smaato.sdk.core.browser;

public class a_2$a {
    public a_2 this$0;
}
