/*
 * Binds a loaded AdMob native ad into its view through BannerAds; EntryGridFragment sets it as the
 * renderer, and binding errors are ignored.
 */
package app.entry;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.BannerAds;
import nativeads.NativeAdListenerBase;

public final class NativeAdRenderer extends NativeAdListenerBase {

    @Override
    public final void bindNativeAdView(NativeAd ad, NativeAdView view) {
        try {
            BannerAds.bindAdmobNativeAdViews(ad, view);
        } catch (Exception e) {

        }
    }
}
