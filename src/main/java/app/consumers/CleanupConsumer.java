/*
 * Performs one parameterless action on the accepted object, selected by kind. The actions cover
 * ProgressBar handling, pausing and back navigation through nested fields, DI registrations, MRAID
 * callback steps, and a web-view-loaded notification. Kinds 0 to 8 have explicit branches, and
 * every other value reaches the default, which expects a RichMediaWebView.Callback.
 */
package app.consumers;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class CleanupConsumer implements Consumer {
    public final int kind;

    public CleanupConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.h((ProgressBar) obj);
                return;
            case 1:
                // Objects.requireNonNull throws if the value read from b.e is null, so onPause is
                // never called on a null reference.
                Objects.requireNonNull(((a_2) obj).b.e).onPause();
                return;
            case 2:
                // Same null check as the pause branch, here done before goBack.
                Objects.requireNonNull(((a_2) obj).b.e).goBack();
                return;
            case 3:
                MvvmCommonInterface.a((DiRegistry) obj);
                return;
            case 4:
                DiAdQualityViolationReporterLayer.b((DiRegistry) obj);
                return;
            case 5:
                DiWebViewLayer.b((DiRegistry) obj);
                return;
            case 6:
                ((MraidInteractor.Callback) obj).processCollapse();
                return;
            case 7:
                MraidInteractor.r((MraidInteractor.Callback) obj);
                return;
            case 8:
                ((Consumer) obj).accept(Whatever.INSTANCE);
                return;
            default:
                ((RichMediaWebView.Callback) obj).onWebViewLoaded();
                return;
        }
    }
}
