/*
 * Sets up and loads an AdMob banner when run: the AdView becomes the container's only child, its
 * size comes from a remote config flag picked by banner position and from the screen width, and
 * then an ad request is sent. The constructor only stores its inputs, so no view is touched until
 * run.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.RemoteConfig;

public final class BannerAdLoader implements Runnable {
    public final Activity activity;
    public final AdView adView;
    public final RelativeLayout container;
    public final String adUnitId;
    public final boolean bottom;

    // Constructor to inject data
    public BannerAdLoader(Activity activity, AdView adView, RelativeLayout container, String adUnitId, boolean bottom) {
        this.activity = activity;
        this.adView = adView;
        this.container = container;
        this.adUnitId = adUnitId;
        this.bottom = bottom;
    }

    @Override
    public final void run() {
        AdMobNoOpListener l = new AdMobNoOpListener();
        adView.setAdUnitId(adUnitId);
        // Clearing first leaves this banner as the container's only child and detaches the AdView
        // if it was already there, since adding a view that still has a parent throws
        // IllegalStateException.
        container.removeAllViews();
        container.addView(adView);

        boolean adaptive = false;
        if (bottom) adaptive = RemoteConfig.getInstance().getBoolean("show_adaptive_banner_bottom");
        else adaptive = RemoteConfig.getInstance().getBoolean("show_adaptive_banner_top");

        AdSize adSize;
        // Adaptive sizing is forced for an activity whose simple class name is
        // ModuleWebViewActivity, whatever the flag says; otherwise the fixed BANNER size is used.
        if (activity.getClass().getSimpleName().equals("ModuleWebViewActivity") || adaptive) {
            try {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float widthPx = container.getWidth();
                // Before layout the container reports width 0, so the full screen width is used
                // instead.
                if (widthPx == 0) widthPx = outMetrics.widthPixels;
                // Pixels become dp by truncation: 1080 px at density 2.75 gives 392.7, so adWidth
                // is 392.
                int adWidth = (int) (widthPx / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            } catch (Exception e) {
                // Any failure while measuring falls back to a fixed size: SMART_BANNER at the
                // bottom, BANNER at the top.
                adSize = bottom ? AdSize.SMART_BANNER : AdSize.BANNER;
            }
        } else {
            adSize = AdSize.BANNER;
        }
        adView.setAdSize(adSize);

        AdRequest request = new AdRequest.Builder().build();
        adView.setAdListener(l);
        adView.loadAd(request);
    }
}
