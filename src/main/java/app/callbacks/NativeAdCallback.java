/*
 * Receives a native ad loaded for one of two related lists and either destroys it or hands it to
 * that list. An ad is destroyed if the activity or fragment is gone. Otherwise the list drops its
 * previous ad and stores the new one, then BannerAds fills the container.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.BannerAds;

/**
 * Shows the AdMob native ad that a related list requested, in its ad container. kind names the
 * list: 2 is the MAV related posts, 3 the MIC related list.
 */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Object fragment;
    public final Activity activity;
    public final View adContainer;
    public final int kind;

    public NativeAdCallback(Object fragment, Activity activity, View adContainer, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.adContainer = adContainer;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The fragment must be an androidx.fragment.app.q for every kind, or this cast throws
        // before any check runs.
        androidx.fragment.app.q host = (androidx.fragment.app.q) fragment;
        // An ad arriving after the screen has gone is destroyed instead of shown.
        if (activity.isDestroyed() || activity.isFinishing() || !host.G() || host.m) {
            nativeAd.destroy();
            return;
        }
        // Each list keeps one native ad, so the previous one is destroyed first.
        if (kind == 2) {
            app.mav.RelatedPostsFragment list = (app.mav.RelatedPostsFragment) fragment;
            // Destroyed before the new ad is stored, so at most one ad per list stays alive.
            if (list.admobNativeAd != null) list.admobNativeAd.destroy();
            list.admobNativeAd = nativeAd;
        } else {
            app.mic.RelatedMicFragment list = (app.mic.RelatedMicFragment) fragment;
            if (list.nativeAd != null) list.nativeAd.destroy();
            list.nativeAd = nativeAd;
        }
        BannerAds.inflateAdmobNativeAd(activity, adContainer, nativeAd);
    }
}
