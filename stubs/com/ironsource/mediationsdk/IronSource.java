// Stand-in for com.ironsource.mediationsdk.IronSource (ironSource LevelPlay SDK). Every load
// answers no fill through the listener the app set, so nothing is ever ready to show.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER
    }

    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedVideoListener;

    private IronSource() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static IronSourceError noFill(int code) {
        return new IronSourceError(code, "No ads to show");
    }

    /**
     * Nothing is started here, so no SDK initialization or network request follows, unlike the
     * ironSource SDK's init.
     */
    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * Always an empty string here, where the ironSource SDK returns the device's advertising ID.
     */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setUserId(String userId) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setConsent(boolean consent) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) post(() -> listener.onAdLoadFailed(noFill(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW)));
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void showInterstitial(String placementName) {
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedVideoListener = listener;
    }

    public static void removeRewardedVideoListener() {
        rewardedVideoListener = null;
    }

    public static void loadRewardedVideo() {
        LevelPlayRewardedVideoManualListener listener = rewardedVideoListener;
        if (listener != null) post(() -> listener.onAdLoadFailed(noFill(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW)));
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo() {
    }

    public static void showRewardedVideo(String placementName) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        LevelPlayBannerListener listener = banner.listener;
        if (listener != null && !banner.destroyed) {
            post(() -> listener.onAdLoadFailed(noFill(IronSourceError.ERROR_BN_LOAD_NO_FILL)));
        }
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        loadBanner(banner);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.listener = null;
    }
}
