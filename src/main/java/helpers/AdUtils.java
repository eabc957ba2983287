/*
 * A static-only forwarder: inflateAdmobNativeAd passes its three arguments unchanged to
 * ads.BannerAds.
 */
package helpers;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.BannerAds;

/**
 * Ad view helpers under the name the entry and related lists use.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** Shows a loaded AdMob native ad in the root's native ad placeholder. */
    public static void inflateAdmobNativeAd(Activity activity, View root, NativeAd nativeAd) {
        // Any placeholder lookup happens inside BannerAds; this method adds no checks of its own,
        // so a null ad reaches it as is.
        BannerAds.inflateAdmobNativeAd(activity, root, nativeAd);
    }
}
