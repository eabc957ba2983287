// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaWebView$c (Smaato SDK, obfuscated constants of RichMediaWebView).
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView$c {
    public static int b;
}
