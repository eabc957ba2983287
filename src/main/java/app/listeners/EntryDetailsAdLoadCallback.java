/*
 * Delivers interstitial load outcomes to an EntryDetailsActivity. A loaded InterstitialAd goes
 * into the activity's admobInterstitial field and AppPreferences.markInterstitialAdLoaded is
 * called. A failure nulls that field and calls markInterstitialAdFailed.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;

import ads.AppPreferences;

public final class EntryDetailsAdLoadCallback extends InterstitialAdLoadCallback {
    public final EntryDetailsActivity activity;

    public EntryDetailsAdLoadCallback(EntryDetailsActivity entryDetailsActivity) {
        super();
        this.activity = entryDetailsActivity;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        EntryDetailsActivity detailsActivity = this.activity;
        detailsActivity.admobInterstitial = null;
        AppPreferences.markInterstitialAdFailed(detailsActivity);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        EntryDetailsActivity detailsActivity = this.activity;
        // The Object argument is cast to InterstitialAd, so the callback must deliver that type;
        // anything else throws ClassCastException here.
        detailsActivity.admobInterstitial = (InterstitialAd) obj;
        AppPreferences.markInterstitialAdLoaded(detailsActivity);
    }
}
