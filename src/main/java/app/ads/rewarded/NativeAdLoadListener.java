/*
 * Receives an AdMob native ad for a RelatedPostsFragment and decides whether to keep it. If the
 * activity is destroyed or finishing, or the fragment's A or m flag is set, the new ad is
 * destroyed at once. Otherwise the fragment's previous ad is destroyed first, so only one is held,
 * and the new one is stored and inflated into the container.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.BannerAds;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final RelatedPostsFragment fragment;
    public final Activity activity;
    public final View adContainer;

    public NativeAdLoadListener(RelatedPostsFragment fragment, FragmentActivity activity, View adContainer) {
        this.fragment = fragment;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isDestroyed() || activity.isFinishing() || fragment.A || fragment.m) {
            nativeAd.destroy();
            return;
        }
        if (fragment.googleNativeAd != null) fragment.googleNativeAd.destroy();
        fragment.googleNativeAd = nativeAd;
        BannerAds.inflateAdmobNativeAd(activity, adContainer, nativeAd);
    }
}
