/*
 * Forwards the inherited hook f unchanged to the abstract onNativeAdLoaded, so subclasses bind the
 * ad through that method and never override f themselves.
 */
package app.ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds a loaded AdMob native ad into the row view of a list that mixes ads in (h6.i_2). The
 * layout of the row is in the inherited field a; subclasses fill the view in onNativeAdLoaded.
 */
public abstract class NativeAdListenerBase extends h6.i_2 {

    public abstract void onNativeAdLoaded(NativeAd nativeAd, NativeAdView nativeAdView);

    @Override
    public void f(NativeAd nativeAd, NativeAdView nativeAdView) {
        onNativeAdLoaded(nativeAd, nativeAdView);
    }
}
