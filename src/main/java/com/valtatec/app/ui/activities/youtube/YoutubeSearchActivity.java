/*
 * onCreate adds the search fragment only on first creation and passes it the i_bundle extra, then
 * starts loading an interstitial. interstitialListener is registered only between onStart and
 * onStop. Loading and showing both branch on the string from getSearchInterstitialNetwork. An
 * AdMob result lands in adMobInterstitial through the load callback. Other networks go through
 * AdActivity's loadInterstitial and showInterstitial. isWaitingForAd is the flag that
 * showInterstitial sets, and clears when nothing could be shown.
 */
package com.valtatec.app.ui.activities.youtube;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.fragment.app.h0_2;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valtatec.app.R;

import ads.AppPreferences;

import app.ads.BannerPrefListener;
import app.listeners2.SearchInterstitialLoadCallback;
import app.search.YoutubeSearchFragment;
import app.webplayer.AdActivity;

import config.RemoteConfig;

/**
 * YouTube search of the MAV module (from the search action of a YouTube tab): hosts
 * YoutubeSearchFragment and the interstitial shown before a result opens. The network comes from
 * remote config default_interstitial_ads_youtube_search.
 */
public class YoutubeSearchActivity extends AdActivity {
    /**
     * A second AdMob slot. showInterstitial prefers it over adMobInterstitial and clears both when
     * it shows either one.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /** The loaded AdMob interstitial as the results list reads it. */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * Shown only when both AdMob slots are empty and isAdLoaded reports true.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * Shown only when no AdMob or loaded Facebook ad exists and isReady reports true.
     */
    public StartAppAd startAppAd;
    /** Set while an interstitial shows for a tapped result; its closing then opens the result. */
    public boolean isWaitingForAd;

    /**
     * Kept in a field so that onStart and onStop pass the same object to register and unregister.
     */
    public final BannerPrefListener interstitialListener = new BannerPrefListener(this, 2);

    @Override
    public final Class<?> getCurrentActivityClass() {
        return YoutubeSearchActivity.class;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (actionBar != null) {
            actionBar.n(false);
        }
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment,
        // and adding another would stack a duplicate in content_frame.
        if (savedInstanceState == null) {
            final h0_2 fm = H();
            final androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fm);
            YoutubeSearchFragment fragment = new YoutubeSearchFragment();
            fragment.i0(getIntent().getBundleExtra("i_bundle"));
            fragmentTransaction.e();
            fragmentTransaction.d(R.id.content_frame, fragment, null);
            fragmentTransaction.g();
        }
        // Runs on every creation, recreation included, so a rotated screen requests a new ad.
        loadSearchInterstitial();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppPreferences.registerPreferenceListener(this, interstitialListener);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, the mirror image of registering after super.onStart.
        AppPreferences.unregisterPreferenceListener(this, interstitialListener);
        super.onStop();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final String getSearchInterstitialNetwork() {
        return RemoteConfig.getInstance().getString("default_interstitial_ads_youtube_search");
    }

    /** Requests the interstitial of the configured network; AdMob keeps it on this activity. */
    public final void loadSearchInterstitial() {
        String network = getSearchInterstitialNetwork();
        // AdMob is loaded here directly, and an empty admob_interstitial_id_youtube loads nothing.
        // Any other non-empty network goes to loadInterstitial. An empty network loads no ad.
        if ("admob".equals(network)) {
            String adUnitId = RemoteConfig.getInstance().getString("admob_interstitial_id_youtube");
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            SearchInterstitialLoadCallback callback = new SearchInterstitialLoadCallback(this);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            callback.onAdLoaded(interstitialAd);
                            adMobInterstitial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            callback.onAdFailedToLoad(loadAdError);
                            // The callback is told first and then the field is cleared, so
                            // showInterstitial cannot reach an ad from an earlier load.
                            adMobInterstitial = null;
                        }
                    });
        } else if (!TextUtils.isEmpty(network)) {
            loadInterstitial(this, network);
        }
    }

    /**
     * Shows the loaded interstitial; the result waits for its closing (BannerPrefListener kind 2).
     * With none shown, nothing waits.
     */
    public final void showInterstitial() {
        // Set before any show so the close handling sees it. It is cleared only when no network
        // had an ad to show.
        isWaitingForAd = true;
        com.google.android.gms.ads.interstitial.InterstitialAd admob = admobInterstitial != null ? admobInterstitial : adMobInterstitial;
        if (admob != null) {
            // Both slots are cleared before showing, so each loaded AdMob ad is shown at most once
            // until another load succeeds.
            admobInterstitial = null;
            adMobInterstitial = null;
            admob.show(this);
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(null);
        } else if (!showInterstitial(this, getSearchInterstitialNetwork())) {
            isWaitingForAd = false;
        }
    }
}
