/*
 * Carries out teardown and terminal-event steps on the accepted object, one per kind value. These
 * include progress handling, destroying a WebView, ending cookie sync, stopping viewability
 * tracking and several DI registrations. Others deliver render-process-gone, load-completed,
 * visibility-check and close-click events to callbacks. Kinds 0 to 14 are explicit, and every
 * other value casts the argument to RichMediaWebView.Callback. Each branch is one synchronous
 * call, except the cookie branch, which makes two calls in a fixed order.
 */
package app.consumers;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoCookieManager;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class ShutdownConsumer implements Consumer {
    public final int kind;

    public ShutdownConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.i((ProgressBar) obj);
                return;
            case 1:
                // Hands the WebView to the shared helper that resets and destroys it.
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) obj);
                return;
            case 2:
                // The cookie manager is read once from the accepted object's nested field, so both
                // following calls act on the same instance.
                SmaatoCookieManager smaatoCookieManager = ((a_2) obj).b.d;
                // stopSync runs before forceCookieSync, so the forced sync is the last one
                // requested on this path.
                smaatoCookieManager.stopSync();
                smaatoCookieManager.forceCookieSync();
                return;
            case 3:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 4:
                ((ViewabilityTracker) obj).stopTracking();
                return;
            case 5:
                OMViewabilityPlugin.d((DiRegistry) obj);
                return;
            case 6:
                UbCommonInterface.d((DiRegistry) obj);
                return;
            case 7:
                ((BaseWebViewClient.WebViewClientCallback) obj).onRenderProcessGone();
                return;
            case 8:
                IahbModuleInterface.b((DiRegistry) obj);
                return;
            case 9:
                RichMediaLightModuleInterface.p((DiRegistry) obj);
                return;
            case 10:
                RichMediaLightModuleInterface.b((DiRegistry) obj);
                return;
            case 11:
                MraidInteractor.k((MraidInteractor.Callback) obj);
                return;
            case 12:
                ((MraidInteractor.Callback) obj).processLoadCompleted();
                return;
            case 13:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 14:
                ((ClosableView.OnCloseClickListener) obj).onCloseClick();
                return;
            default:
                ((RichMediaWebView.Callback) obj).onRenderProcessGone();
                return;
        }
    }
}
