/*
 * Hands each loaded native ad and its view to MavStagGridFragment.populateNativeAdView and
 * swallows any exception, so a failed bind never propagates to the caller.
 */
package app.mav;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdListenerBase;

public final class MavNativeAdListener extends NativeAdListenerBase {

    public final MavStagGridFragment fragment;

    public MavNativeAdListener(MavStagGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bindAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            MavStagGridFragment.populateNativeAdView(fragment, nativeAdView, nativeAd);
        }
        catch (Exception ignored) {}
    }
}
