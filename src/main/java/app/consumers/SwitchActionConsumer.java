/*
 * Dispatches one action per kind onto the accepted object. The actions are: browser-layer DI
 * registration, copying the current page URL to the clipboard, repository and MRAID bridge
 * helpers, ending visibility observation, hiding, orientation changes, and reporting a JavaScript
 * confirm dialog. The clipboard branch is the only one with logic of its own; the rest are single
 * calls.
 */
package app.consumers;

import android.content.ClipData;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;

public final class SwitchActionConsumer implements Consumer {
    public final int kind;

    public SwitchActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // There is no case 1, so kind 1 and values above 7 all reach the default branch.
        switch (this.kind) {
            case 0:
                DiBrowserLayer.e((DiRegistry) obj);
                return;
            case 2:
                a_2 browser = (a_2) obj;
                BrowserModel browserModel = browser.b;
                // Logs when the stored URL is unset, then carries on, so in that case the clip is
                // built from a null value.
                if (browserModel.g == null) {
                    browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                }
                // A null label is passed, and the clip text is the URL held in the model's g
                // field, which TripleActionConsumer kind 0 sets on redirect.
                ClipData newPlainText = ClipData.newPlainText(null, browserModel.g);
                // Places the clip on the clipboard held in the accepted object's e field,
                // replacing the previous primary clip before the debug log runs.
                browser.e.setPrimaryClip(newPlainText);
                browser.a.debug(LogDomain.BROWSER, "Link copied", new Object[0]);
                return;
            case 3:
                SmaatoSdkRepository.n((Consumer) obj);
                return;
            case 4:
                ((ViewVisibilityObserver) obj).finishObserving();
                return;
            case 5:
                MraidJsMethods.h((BiConsumer) obj);
                return;
            case 6:
                ((MraidInteractor.Callback) obj).processHide();
                return;
            case 7:
                ((OrientationChangeWatcher.Listener) obj).onOrientationChange();
                return;
            default:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView$c.b;
                // Records a JavaScript confirm dialog as an ad violation, with an empty detail
                // string.
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                return;
        }
    }
}
