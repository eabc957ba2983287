/*
 * Receives a loaded AdMob native ad with its view and hands both, together with the fragment, to
 * ToolbarListFragment.populateNativeAdView, swallowing any exception thrown while binding.
 */
package app.ui.mub;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.nativead.NativeAdListenerBase;

public final class FragmentNativeAdListener extends NativeAdListenerBase {

    /**
     * Fragment passed to the static populate call; it is fixed at construction.
     */
    public final ToolbarListFragment fragment;

    public FragmentNativeAdListener(ToolbarListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            ToolbarListFragment.populateNativeAdView(fragment, nativeAdView, nativeAd);
        } catch (Exception e1) {
            // Binding failures are ignored
        }
    }
}
