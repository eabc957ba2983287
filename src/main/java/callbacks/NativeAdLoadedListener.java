/*
 * Receives a loaded native ad for a RelatedPostsFragment2 and either destroys it or makes it the
 * fragment's current ad and inflates it into adContainer through BannerAds. The fragment's
 * nativeAd field is the shared state, and the listener destroys whatever ad it replaces there, so
 * the fragment holds at most one live ad at a time.
 */
package callbacks;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.BannerAds;

import app.mav.RelatedPostsFragment2;

/**
 * Shows the AdMob native ad of the related list below the MAV YouTube web player.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final RelatedPostsFragment2 fragment;
    public final Activity activity;
    public final View adContainer;

    public NativeAdLoadedListener(RelatedPostsFragment2 fragment, FragmentActivity activity, View adContainer) {
        this.fragment = fragment;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen has gone is destroyed instead of shown.
        if (activity.isDestroyed() || activity.isFinishing() || !fragment.G() || fragment.m) {
            nativeAd.destroy();
            return;
        }
        // The fragment keeps one native ad; the previous one is destroyed.
        if (fragment.nativeAd != null) {
            fragment.nativeAd.destroy();
        }
        // Stored before inflating, so the next load through this listener finds this ad and
        // destroys it.
        fragment.nativeAd = nativeAd;
        BannerAds.inflateAdmobNativeAd(activity, adContainer, nativeAd);
    }
}
