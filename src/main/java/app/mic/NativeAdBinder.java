/*
 * Fills a native ad view for MicPostsFragment by passing the ad and the view to its static
 * populateNativeAdView. Any exception during binding is caught and ignored, so binding simply
 * stops.
 */
package app.mic;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdListenerBase;

public final class NativeAdBinder extends NativeAdListenerBase {

    public final MicPostsFragment fragment;

    public NativeAdBinder(MicPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bindAdView(NativeAd ad, NativeAdView nativeAdView) {
        try {
            MicPostsFragment.populateNativeAdView(fragment, nativeAdView, ad);
        } catch (Exception ignored) {
        }
    }
}
