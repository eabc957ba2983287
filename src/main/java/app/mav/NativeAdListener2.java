/*
 * Passes each loaded native ad, with its ad view and the stored fragment, to
 * MavGridFragment.populateNativeAdView; any exception thrown while the view is being filled is
 * caught and dropped, so it never reaches the caller.
 */
package app.mav;

import com.google.android.gms.ads.nativead.NativeAdView;

import adlisteners.NativeAdListenerBase;

/**
 * A {@link NativeAdListenerBase} for {@link #fragment}.
 */
public final class NativeAdListener2 extends NativeAdListenerBase {

        public final MavGridFragment fragment;

        public NativeAdListener2(MavGridFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView ad) {
            try {
                MavGridFragment.populateNativeAdView(this.fragment, ad, nativeAd);
            } catch (Exception ignored) {
            }
        }

    }
