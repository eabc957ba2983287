/*
 * Receives the result of an interstitial ad load for an EntryDetailActivity. On success it stores
 * the loaded InterstitialAd in the activity's admobInterstitial field and calls
 * AppPreferences.markInterstitialAdLoaded. On failure it clears that field and calls
 * markInterstitialAdFailed.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;

import ads.AppPreferences;

public final class EntryDetailAdLoadCallback extends InterstitialAdLoadCallback {
    public final EntryDetailActivity activity;

    public EntryDetailAdLoadCallback(EntryDetailActivity entryDetailActivity) {
        super();
        this.activity = entryDetailActivity;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        EntryDetailActivity detailActivity = this.activity;
        // Clearing the field on failure keeps an earlier ad object from staying on the activity
        // after a failed reload.
        detailActivity.admobInterstitial = null;
        AppPreferences.markInterstitialAdFailed(detailActivity);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        EntryDetailActivity detailActivity = this.activity;
        detailActivity.admobInterstitial = (InterstitialAd) obj;
        AppPreferences.markInterstitialAdLoaded(detailActivity);
    }
}
