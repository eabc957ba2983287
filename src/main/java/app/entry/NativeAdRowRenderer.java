/*
 * Renders a native ad into its row view through BannerAds.bindAdmobNativeAdViews. Any exception
 * thrown while binding is caught and discarded.
 */
package app.entry;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.BannerAds;
import nativeads.NativeAdListenerBase;

public final class NativeAdRowRenderer extends NativeAdListenerBase {
    @Override
    public final void renderNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            BannerAds.bindAdmobNativeAdViews(nativeAd, nativeAdView);
        } catch (Exception e) {
        }
    }
}
