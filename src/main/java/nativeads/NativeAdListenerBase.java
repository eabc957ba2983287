package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The ad row binding of a list that mixes native ads in through AdGridAdapter. Renderers override
 * one of the binding methods; bindAdView and populateNativeAdView are reached through
 * onNativeAdLoaded. The row layout is set under the parent's names, which layout() reads.
 */
public class NativeAdListenerBase extends NativeAdLayoutProvider {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd, NativeAdView nativeAdView) {
        bindAdView(nativeAd, nativeAdView);
        populateNativeAdView(nativeAd, nativeAdView);
    }

    public void bindAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
    }
}
