/*
 * Forwards a captured progress integer to the accepted object. Kind 0 hands it, with a
 * ProgressBar, to a browser-activity helper; any other kind hands it, with a chrome client
 * callback, to a helper of the base chrome client.
 */
package app.consumers;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebChromeClient;

public final class ChromeClientConsumer implements Consumer {
    public final int kind;
    /**
     * Passed through unchanged; no range check is made here.
     */
    public final int progress;

    public ChromeClientConsumer(int progress, int kind) {
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        int progress = this.progress;
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.a(progress, (ProgressBar) obj);
                return;
            default:
                BaseWebChromeClient.a(progress, (BaseWebChromeClient.WebChromeClientCallback) obj);
                return;
        }
    }
}
