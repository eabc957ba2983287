/*
 * Receives a native ad loaded for one of four detail lists and either destroys it or makes that
 * list its holder. After the liveness checks, a switch on kind casts the fragment, takes its old
 * ad and stores the new one. The old ad is destroyed only after the switch, and BannerAds then
 * fills the container.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.BannerAds;

/**
 * Shows the AdMob native ad that a detail list requested, in its ad container. kind names the
 * list: 2 is the MIC related posts, 3 the MUB artist, 4 the MUB related posts, 5 the MUV related
 * list.
 */
public final class NativeAdLoadObserver implements NativeAd.OnNativeAdLoadedListener {
    public final Object fragment;
    public final Activity activity;
    public final View adContainer;
    public final int kind;

    public NativeAdLoadObserver(Object fragment, Activity activity, View adContainer, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.adContainer = adContainer;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        androidx.fragment.app.q host = (androidx.fragment.app.q) fragment;
        // An ad arriving after the screen has gone is destroyed instead of shown.
        if (activity.isDestroyed() || activity.isFinishing() || !host.G() || host.m) {
            nativeAd.destroy();
            return;
        }
        // Each list keeps one native ad, so the previous one is destroyed first.
        NativeAd previous;
        // Each case reads the old ad and stores the new one together, so every list ends holding
        // only the new ad.
        switch (kind) {
            case 2: {
                app.mic.RelatedPostsFragment list = (app.mic.RelatedPostsFragment) fragment;
                previous = list.nativeAd;
                list.nativeAd = nativeAd;
                break;
            }
            case 3: {
                app.ui.mub.ArtistFragment list = (app.ui.mub.ArtistFragment) fragment;
                previous = list.nativeAd;
                list.nativeAd = nativeAd;
                break;
            }
            case 4: {
                app.ui.mub.RelatedPostsFragment list = (app.ui.mub.RelatedPostsFragment) fragment;
                previous = list.nativeAd;
                list.nativeAd = nativeAd;
                break;
            }
            // Any kind besides 2, 3 and 4 lands here, so the fragment must then be a
            // RelatedMuvFragment or the cast throws ClassCastException.
            default: {
                app.related.RelatedMuvFragment list = (app.related.RelatedMuvFragment) fragment;
                previous = list.admobNativeAd;
                list.admobNativeAd = nativeAd;
                break;
            }
        }
        // Destroying after the swap means the list never keeps a reference to a destroyed ad.
        if (previous != null) previous.destroy();
        BannerAds.inflateAdmobNativeAd(activity, adContainer, nativeAd);
    }
}
