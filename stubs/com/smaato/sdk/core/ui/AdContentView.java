// Stand-in for com.smaato.sdk.core.ui.AdContentView (Smaato SDK, the view that shows an ad).
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdContentView extends FrameLayout {
    protected AdContentView(Context context) {
        super(context);
    }

    public abstract void destroy();
}
