/*
 * Receives a native ad loaded for a RelatedPostsFragment. It either destroys the ad at once or
 * makes the fragment its holder and has BannerAds fill the given container with it.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.BannerAds;
import app.related.RelatedPostsFragment;

/** Shows the AdMob native ad that the MUV related list requested, in its ad container. */
public final class AdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final RelatedPostsFragment fragment;
    public final Activity activity;
    public final View adContainer;

    public AdLoadListener(RelatedPostsFragment fragment, FragmentActivity activity, View adContainer) {
        this.fragment = fragment;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad arriving after the screen has gone is destroyed instead of shown.
        if (activity.isDestroyed() || activity.isFinishing() || fragment.A || fragment.m) {
            nativeAd.destroy();
            return;
        }
        // The list keeps one native ad, so the previous one is destroyed first.
        if (fragment.nativeAd != null) fragment.nativeAd.destroy();
        // Stored before inflating, so the next ad that arrives finds this one and destroys it.
        fragment.nativeAd = nativeAd;
        BannerAds.inflateAdmobNativeAd(activity, adContainer, nativeAd);
    }
}
