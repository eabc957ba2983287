// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaAdContentView (Smaato SDK, the view that shows a rich media ad).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Whatever;

public abstract class RichMediaAdContentView extends AdContentView {
    protected RichMediaAdContentView(Context context) {
        super(context);
    }

    public static void d(RichMediaAdContentView view, Callback callback, Whatever result) {
    }

    public static void f(RichMediaAdContentView view) {
    }

    public interface Callback {
    }
}
