/*
 * Captures a general browser error (code, description and URL) and replays it later onto whatever
 * BrowserModel.Callback is passed to accept. The three values are forwarded in the order they were
 * given and never change after construction.
 */
package app.consumers;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class GeneralErrorConsumer implements Consumer {
    public final int errorCode;
    public final String description;
    public final String url;

    public GeneralErrorConsumer(int errorCode, String description, String url) {
        this.errorCode = errorCode;
        this.description = description;
        this.url = url;
    }

    @Override
    public final void accept(Object obj) {
        ((BrowserModel.Callback) obj).onGeneralError(this.errorCode, this.description, this.url);
    }
}
