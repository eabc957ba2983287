package app.mav;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.BannerAds;
import nativeads.NativeAdListenerBase;

/**
 * Renders AdMob native ads by delegating all view binding to
 * {@link BannerAds#bindAdmobNativeAdViews}.
 */
public final class NativeAdRenderer extends NativeAdListenerBase {

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd, NativeAdView adView) {
        // Any binding exception is swallowed, so one bad ad cannot break the list.
        try {
            BannerAds.bindAdmobNativeAdViews(nativeAd, adView);
        } catch (Exception e) {
            // Binding errors are ignored
        }
    }
}
