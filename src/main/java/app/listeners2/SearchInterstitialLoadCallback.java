/*
 * Receives the AdMob interstitial load result for YoutubeSearchActivity: on success it stores the
 * ad in admobInterstitial and marks it loaded in AppPreferences, and on failure it clears that
 * field and marks the failure.
 */
package app.listeners2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtatec.app.ui.activities.youtube.YoutubeSearchActivity;

import ads.AppPreferences;

public final class SearchInterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * The activity whose admobInterstitial field this callback overwrites on every load result.
     */
    public final YoutubeSearchActivity searchActivity;

    public SearchInterstitialLoadCallback(YoutubeSearchActivity activity) {
        searchActivity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        searchActivity.admobInterstitial = null;
        AppPreferences.markInterstitialAdFailed(searchActivity);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        searchActivity.admobInterstitial = interstitialAd;
        AppPreferences.markInterstitialAdLoaded(searchActivity);
    }
}
