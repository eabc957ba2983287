/*
 * Holds a receiver and an argument captured up front and combines them with the value passed to
 * accept, so a three-input action can be queued as a one-argument Consumer. The kind chooses how
 * the three objects are cast and which call they feed. ActionConsumer kind 0 builds an instance
 * with kind 0 here to finish an external-app redirect once the BrowserView is supplied.
 */
package app.consumers;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;

public final class DelegatingConsumer implements Consumer {
    public final int kind;
    /**
     * First captured object; its type depends on kind: a callback, view model, web request or
     * string.
     */
    public final Object receiver;
    /**
     * Second captured object paired with receiver, for example the Intent in kind 0 or the URL in
     * the default branch.
     */
    public final Object argument;

    public DelegatingConsumer(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                a_2$a browserCallback = (a_2$a) receiver;
                Intent intent = (Intent) argument;
                BrowserView browserView = (BrowserView) obj;
                // Logs the intent before redirecting, so the target shows in browser-domain debug
                // output; intent.toString() throws if the captured argument was null.
                browserCallback.this$0.a.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                browserView.redirectToExternalApp(intent);
                return;
            case 1:
                SmaatoSdkViewModel.c((SmaatoSdkViewModel) receiver, (Consumer) argument, (Boolean) obj);
                return;
            case 2:
                BaseWebViewClient.c((WebResourceRequest) receiver, (WebResourceResponse) argument, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 3:
                // Both strings were captured at construction, and the accepted BiConsumer is the
                // third input.
                MraidPresenterImpl.h((String) receiver, (String) argument, (BiConsumer) obj);
                return;
            default:
                RichMediaWebView$b webViewClientCallback = (RichMediaWebView$b) receiver;
                String url = (String) argument;
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                // Reads the clicked field of the enclosing object at accept time, so it reflects
                // the state when the consumer runs, not when it was built.
                callback.handleMraidUrl(url, webViewClientCallback.this$0.clicked);
                return;
        }
    }
}
