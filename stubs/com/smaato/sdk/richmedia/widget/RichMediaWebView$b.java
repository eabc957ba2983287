// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaWebView$b (Smaato SDK, obfuscated web view client callback of RichMediaWebView).
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView$b {
    public RichMediaWebView this$0;
}
