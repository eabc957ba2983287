/*
 * Gives the MIC list page a static native-ad binder that hands the ad view and the ad to
 * MavGridFragment.populateNativeAdView, passing null as its first argument.
 */
package app.mic;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.mav.MavGridFragment;

/**
 * A MIC post list page (MicListFragment) as its scroll and native-ad listeners name it.
 */
public class MicPostsFragment extends MicListFragment {

    /** Binds a loaded native ad to the child views of the ad view, as the MAV grid does. */
    public static void populateNativeAdView(MicPostsFragment fragment, NativeAdView adView, NativeAd nativeAd) {
        MavGridFragment.populateNativeAdView(null, adView, nativeAd);
    }
}
