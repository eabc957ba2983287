/*
 * Passes a captured boolean and the accepted View to a browser-activity helper. The state is
 * final, so each instance always applies the same value to every View it receives.
 */
package app.consumers;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class VisibilityConsumer implements Consumer {
    public final boolean state;

    public VisibilityConsumer(boolean state) {
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        boolean state = this.state;
        SmaatoSdkBrowserActivity.f((View) obj, state);
    }
}
