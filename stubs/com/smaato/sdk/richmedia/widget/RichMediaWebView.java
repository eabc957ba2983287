// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaWebView (Smaato SDK, the web view of a rich media ad).
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public boolean clicked;

    public RichMediaWebView(Context context) {
        super(context);
    }

    public interface Callback {
        void handleMraidUrl(String url, boolean clicked);

        void onAdViolation(String type, String message);

        void onRenderProcessGone();

        void onUrlClicked(String url);

        void onWebViewLoaded();
    }
}
