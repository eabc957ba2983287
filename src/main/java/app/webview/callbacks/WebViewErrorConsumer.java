/*
 * Single Consumer whose behaviour depends on kind: kind 0 passes a WebResourceError and its
 * request, along with the incoming callback, to BaseWebViewClient.e. Any other kind wraps two
 * Rects in ResizeParams and hands them to the incoming Consumer.
 */
package app.webview.callbacks;

import android.graphics.Rect;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;

public final class WebViewErrorConsumer implements Consumer {
    /**
     * accept casts first and second according to kind, so their types must match the kind chosen
     * at construction or a ClassCastException follows.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void accept(Object param) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                BaseWebViewClient.e((WebResourceError) first, (WebResourceRequest) second, (BaseWebViewClient.WebViewClientCallback) param);
                return;
            default:
                Rect rect = (Rect) first;
                Rect rect2 = (Rect) second;
                ((Consumer) param).accept(new ResizeParams(rect, rect2));
                return;
        }
    }

    public WebViewErrorConsumer(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
