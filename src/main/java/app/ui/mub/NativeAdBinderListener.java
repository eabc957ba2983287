/*
 * Receives a loaded AdMob native ad with its view and passes both to
 * BannerAds.bindAdmobNativeAdViews, keeping no state; any exception while binding is caught and
 * dropped.
 */
package app.ui.mub;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.BannerAds;
import app.ads.nativead.NativeAdListenerBase;

public final class NativeAdBinderListener extends NativeAdListenerBase {

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            BannerAds.bindAdmobNativeAdViews(nativeAd, nativeAdView);
        } catch (Exception e1) {
            // Binding failures are ignored
        }
    }
}
