/*
 * Defers an HTTP error report. The request and response pair is stored at construction and
 * forwarded to onHttpError on each accept call, so one instance can notify several callbacks with
 * the same data.
 */
package app.consumers;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class HttpErrorConsumer implements Consumer {
    public final WebResourceRequest request;
    public final WebResourceResponse response;

    public HttpErrorConsumer(WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        this.request = webResourceRequest;
        this.response = webResourceResponse;
    }

    @Override
    public final void accept(Object obj) {
        ((BrowserModel.Callback) obj).onHttpError(this.request, this.response);
    }
}
