/*
 * Consumer holding one URL: kind 0 passes it with a BaseWebViewClient callback to
 * BaseWebViewClient.d, and any other kind reports it through onUrlClicked on a
 * RichMediaWebView.Callback.
 */
package app.webview.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class WebViewUrlConsumer implements Consumer {
    public final int kind;
    public final String url;

    @Override
    public final void accept(Object param) {
        int kind2 = this.kind;
        String str = this.url;
        switch (kind2) {
            case 0:
                BaseWebViewClient.d(str, (BaseWebViewClient.WebViewClientCallback) param);
                return;
            default:
                ((RichMediaWebView.Callback) param).onUrlClicked(str);
                return;
        }
    }

    public WebViewUrlConsumer(final String url, int kind2) {
        this.kind = kind2;
        this.url = url;
    }
}
