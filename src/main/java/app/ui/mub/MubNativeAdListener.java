/*
 * Forwards native ad callbacks to PlaylistFragment: f hands the loaded ad and its view to
 * populateNativeAdView.
 */
package app.ui.mub;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import h6.i_2;

public final class MubNativeAdListener extends i_2 {
    public final PlaylistFragment fragment;

    public MubNativeAdListener(PlaylistFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void f(NativeAd unifiedNativeAd, NativeAdView adView) {
        try {
            // Any exception from populating is caught and dropped, so it never reaches f's caller.
            PlaylistFragment.populateNativeAdView(fragment, adView, unifiedNativeAd);
        } catch (Exception ignored) {
        }
    }
}
