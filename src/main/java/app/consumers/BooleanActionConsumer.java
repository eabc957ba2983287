/*
 * Applies a boolean captured at construction to the accepted object. Kind 0 passes a View and the
 * flag to a browser-activity helper, and every other kind passes the flag to a network-state
 * callback helper.
 */
package app.consumers;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BooleanActionConsumer implements Consumer {
    public final int kind;
    /**
     * Forwarded unchanged to whichever helper the kind selects.
     */
    public final boolean flag;

    public BooleanActionConsumer(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.d((View) obj, flag);
                return;
            default:
                NetworkStateMonitor.a(flag, (NetworkStateMonitor.Callback) obj);
                return;
        }
    }
}
