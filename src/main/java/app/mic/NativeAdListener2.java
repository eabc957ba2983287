/*
 * Binds a loaded AdMob native ad into its NativeAdView through BannerAds.bindAdmobNativeAdViews,
 * swallowing any exception the binding throws.
 */
package app.mic;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdListenerBase;
import ads.BannerAds;

public final class NativeAdListener2 extends NativeAdListenerBase {

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd, final NativeAdView nativeAdView) {
        // A failure while binding leaves the ad view as it was rather than propagating.
        try {
            BannerAds.bindAdmobNativeAdViews(nativeAd, nativeAdView);
        } catch (Exception ignore) {}
    }

}
