/*
 * Runs one of several fixed, argument-free actions on the object handed to accept, chosen by the
 * kind set at construction. Some branches register with a DiRegistry through module helpers, while
 * others call one method on a callback, tracker or view. No state beyond the kind is kept, so one
 * instance can serve many accept calls.
 */
package app.consumers;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;

public final class CallbackConsumer implements Consumer {
    public final int kind;

    public CallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // There is no case 0, so kind 0 and any value above 9 go to the default branch.
        switch (this.kind) {
            case 1:
                DiDns.a((DiRegistry) obj);
                return;
            case 2:
                ((Runnable) obj).run();
                return;
            case 3:
                DiLocationAware.d((DiRegistry) obj);
                return;
            case 4:
                ((ViewabilityTracker) obj).trackImpression();
                return;
            case 5:
                ((AdContentView) obj).destroy();
                return;
            case 6:
                DiRemoteConfig.a((DiRegistry) obj);
                return;
            case 7:
                MraidJsMethods.m((BiConsumer) obj);
                return;
            case 8:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 9:
                ((MraidInteractor.Callback) obj).processRestoreOriginalOrientation();
                return;
            default:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView$c.b;
                // Reports a JavaScript alert dialog as an ad violation, with an empty string as
                // the second argument.
                callback.onAdViolation("JS_ALERT_DIALOG", "");
                return;
        }
    }
}
