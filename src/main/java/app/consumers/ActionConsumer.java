/*
 * Bundles nine different one-argument actions behind the single Consumer interface, and the kind
 * number fixed at construction picks which one runs. The constructor stores a context object and
 * the kind. Later, accept casts that object and the incoming argument to the types its branch
 * expects and forwards them, mostly to a static helper. Kinds 0 to 7 have explicit branches and
 * any other value goes to the default branch. So a wrong kind or a mismatched argument type shows
 * up as a ClassCastException when accept runs, not at construction.
 */
package app.consumers;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

import java.util.concurrent.atomic.AtomicReference;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept, and must match the runtime types of both target and the
     * accepted argument.
     */
    public final int kind;
    /**
     * Captured context for the chosen branch, for example a View for kind 3 or an AtomicReference
     * for kind 4; it is only cast when accept runs.
     */
    public final Object target;

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                a_2$a callback = (a_2$a) target;
                Intent intent = (Intent) obj;
                // Wraps the callback and intent in a DelegatingConsumer of kind 0, which logs the
                // intent and calls redirectToExternalApp on the BrowserView it receives;
                // Objects.onNotNull decides whether that consumer is invoked for the given value.
                Objects.onNotNull(callback.this$0.f, new DelegatingConsumer(callback, 0, intent));
                return;
            case 1:
                ActivityLifecycle.f((ActivityLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 2:
                AndroidXLifecycle.h((AndroidXLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 3:
                OMTrackingRemoteSource.b((View) target, (ViewabilityTracker) obj);
                return;
            case 4:
                SmaatoSdkInAppBidding.a((AtomicReference) target, (String) obj);
                return;
            case 5:
                RepeatableActionScheduler$a scheduledAction = (RepeatableActionScheduler$a) target;
                Runnable runnable = (Runnable) obj;
                // The action runs first and only then is the enclosing scheduler asked to schedule
                // again, so each run re-arms the next one; if run throws, schedule is never
                // reached.
                runnable.run();
                scheduledAction.this$0.schedule();
                return;
            case 6:
                MraidInteractor.i((Rect) target, (MraidInteractor.Callback) obj);
                return;
            case 7:
                MraidInteractor.a((PlacementType) target, (MraidInteractor.Callback) obj);
                return;
            // Every kind other than 0 to 7, including negative values, lands here.
            default:
                MraidPresenterImpl.k((Whatever) target, (Consumer) obj);
                return;
        }
    }
}
