// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK): an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    /** Answers no fill through the listener set at the time of the call. */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener == null) return;
        NoFill.post(listener::onAdFailedToLoad);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
