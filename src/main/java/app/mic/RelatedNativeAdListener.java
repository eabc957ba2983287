/*
 * Fills an AdMob native ad view through GridModuleFragment.populateNativeAd, using the
 * GridModuleFragment passed to the constructor. It ignores any exception raised while populating.
 */
package app.mic;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdListenerBase;

public final class RelatedNativeAdListener extends NativeAdListenerBase {

    public final GridModuleFragment fragment;

    public RelatedNativeAdListener(final GridModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd, final NativeAdView nativeView) {
        try {
            // Passes the stored fragment and the loaded ad to the static helper; a failure leaves
            // the view unpopulated.
            GridModuleFragment.populateNativeAd(fragment, nativeView, nativeAd);
        } catch (Exception ignore) {}
    }

}
