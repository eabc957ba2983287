/*
 * Applies a captured string to the accepted object. Kind 0 feeds it, with the a_2 instance, to a
 * browser-activity helper, and kind 1 feeds it to an MRAID interactor helper with a callback.
 * Every other kind passes it as the reason text of a failed resize.
 */
package app.consumers;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;

public final class StringActionConsumer implements Consumer {
    public final int kind;
    public final String text;

    public StringActionConsumer(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        String text = this.text;
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.c(text, (a_2) obj);
                return;
            case 1:
                MraidInteractor.p(text, (MraidInteractor.Callback) obj);
                return;
            default:
                ((ResizeManager.Listener) obj).onResizeFailed(text);
                return;
        }
    }
}
