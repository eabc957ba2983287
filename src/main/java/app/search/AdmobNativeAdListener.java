/*
 * Fills an AdMob native ad view from a loaded ad through BannerAds, and swallows any exception so
 * a failed bind never reaches the caller.
 */
package app.search;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.BannerAds;
import nativeads.NativeAdListenerBase;

public final class AdmobNativeAdListener extends NativeAdListenerBase {

    @Override
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            BannerAds.bindAdmobNativeAdViews(nativeAd, nativeAdView);
        } catch (Exception e) {
            // Ignore
        }
    }
}
