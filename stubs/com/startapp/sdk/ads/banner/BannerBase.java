// Stand-in for com.startapp.sdk.ads.banner.BannerBase (Start.io SDK): an empty banner view whose
// load answers no fill.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public abstract class BannerBase extends RelativeLayout {
    private BannerListener listener;

    protected BannerBase(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Start.io requests an ad here; this stub always reports a failure instead.
     */
    public void loadAd() {
        BannerListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onFailedToReceiveAd(this));
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
