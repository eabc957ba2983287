/*
 * Receives the result of the AdMob interstitial load that DispatchRunnable starts for the player:
 * a loaded ad is stored in playerActivity.admobInterstitial and marked loaded, and a failure nulls
 * that field and marks the failure in AppPreferences.
 */
package app.listeners2;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity;

import ads.AppPreferences;

public final class YoutubeInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final YoutubePlayerFsActivity playerActivity;
    /**
     * Context passed to AppPreferences; DispatchRunnable passes the same player activity for both
     * constructor arguments.
     */
    public final Activity context;

    public YoutubeInterstitialLoadCallback(YoutubePlayerFsActivity playerActivity, YoutubePlayerFsActivity context) {
        this.playerActivity = playerActivity;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        playerActivity.admobInterstitial = null;
        AppPreferences.markInterstitialAdFailed(context);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        playerActivity.admobInterstitial = interstitialAd;
        AppPreferences.markInterstitialAdLoaded(context);
    }
}
