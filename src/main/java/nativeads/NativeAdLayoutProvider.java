/*
 * Holds the ad row's layout resource under three field names and five empty binding hooks.
 * AdGridAdapter inflates layout() and then calls bind(), which runs all five hooks in a fixed
 * order, so each hook a subclass overrides is called on every bind.
 */
package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The layout of a native ad row in a list (set under one of three names) and the binding of a
 * loaded ad into it. The ad renderers override one of the binding methods; AdGridAdapter calls
 * them all.
 */
public class NativeAdLayoutProvider {
    public int layoutId;
    public int layoutRes;
    public int layoutResId;

    /** The layout set under any of the names, or 0. */
    public int layout() {
        // layoutId wins, then layoutRes, then layoutResId. A result of 0 means no layout, and
        // AdGridAdapter then leaves the row empty.
        return layoutId != 0 ? layoutId : layoutRes != 0 ? layoutRes : layoutResId;
    }

    public void renderNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    public void bindNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    public void bindAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    /** Binds a loaded ad through whichever binding method the renderer overrides. */
    public final void bind(NativeAd nativeAd, NativeAdView nativeAdView) {
        renderNativeAd(nativeAd, nativeAdView);
        bindNativeAdView(nativeAd, nativeAdView);
        bindAdView(nativeAd, nativeAdView);
        populateNativeAdView(nativeAd, nativeAdView);
        onNativeAdLoaded(nativeAd, nativeAdView);
    }
}
