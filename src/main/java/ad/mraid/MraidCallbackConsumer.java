/*
 * Routes one payload to one of three callbacks, chosen by kind. Kind 0 hands payload and the
 * value, cast to BiConsumer, to MraidJsMethods.g. Kind 1 passes payload to the value as a
 * Consumer. Any other kind reports an AUTO_REDIRECT ad violation carrying payload.
 */
package ad.mraid;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class MraidCallbackConsumer implements Consumer {
    public final int kind;
    public final String payload;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        String payload = this.payload;
        // The runtime type of value must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                MraidJsMethods.g(payload, (BiConsumer) value);
                return;
            case 1:
                ((Consumer) value).accept(payload);
                return;
            default:
                ((RichMediaWebView.Callback) value).onAdViolation("AUTO_REDIRECT", payload);
                return;
        }
    }

    public MraidCallbackConsumer(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
