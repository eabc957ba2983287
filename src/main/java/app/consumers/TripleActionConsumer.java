/*
 * Stores a receiver and an argument, like DelegatingConsumer, and combines them with the value
 * given to accept. Kind 0 redirects the enclosing browser object to a new URL. Kind 1 hands a view
 * delegate, a content view and a Boolean to a helper. Other kinds pass a rich-media content view,
 * its callback and a Whatever.
 */
package app.consumers;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class TripleActionConsumer implements Consumer {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TripleActionConsumer(Object receiver, int kind, Object argument) {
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
                String url = (String) argument;
                a_2$a callback = (a_2$a) receiver;
                a_2 browser = callback.this$0;
                browser.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s", url);
                BrowserModel browserModel = browser.b;
                // The URL is checked before it is stored, so a null URL throws with this message
                // and leaves the model's g field unchanged.
                Objects.requireNonNull(url, "Parameter url cannot be null for BrowserModel::load");
                // Stored before loading, so later reads such as the clipboard branch of
                // SwitchActionConsumer see the new address.
                browserModel.g = url;
                // Throws if the model's e field is null, and by then the URL has already been
                // stored.
                Objects.requireNonNull(browserModel.e).loadUrl(url);
                return;
            case 1:
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate) receiver, (AdContentView) argument, (Boolean) obj);
                return;
            default:
                RichMediaAdContentView.d((RichMediaAdContentView) receiver, (RichMediaAdContentView.Callback) argument, (Whatever) obj);
                return;
        }
    }
}
