/*
 * Executes one command on the accepted object based on kind: closing a BrowserView, going forward,
 * or delegating to view-model and MRAID interactor helpers. Kinds 0 to 3 are explicit, and any
 * other value treats the argument as a RichMediaWebView.Callback.
 */
package app.consumers;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;

public final class CommandConsumer implements Consumer {
    public final int kind;

    public CommandConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((BrowserView) obj).closeBrowser();
                return;
            case 1:
                // requireNonNull throws before goForward is reached when the nested b.e value is
                // null.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).goForward();
                return;
            case 2:
                SmaatoSdkViewModel.a((Consumer) obj);
                return;
            case 3:
                MraidInteractor.H((MraidInteractor.Callback) obj);
                return;
            default:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView$c.b;
                // Flags a JavaScript prompt dialog as an ad violation, with an empty detail
                // string.
                callback.onAdViolation("JS_PROMPT_DIALOG", "");
                return;
        }
    }
}
