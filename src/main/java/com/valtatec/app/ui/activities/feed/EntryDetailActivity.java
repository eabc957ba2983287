/*
 * Shows one feed entry. It takes a bundle describing the entry from saved state or the launching
 * intent, adds an EntryDetailFragment for its entry_id, loads a header image, and preloads an
 * interstitial from the network named by remote config. The same config value picks the branch in
 * showInterstitial, which runs on restart after a background stay and on back press, each gated by
 * its own remote flag. The entry bundle and the go-home flag survive recreation, and a preference
 * listener is registered on resume and unregistered in onDestroy. The share buttons build a share
 * bundle from the entry fields and hand it to ShareBottomSheet.
 */
package com.valtatec.app.ui.activities.feed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.AppLifecycleObserver;
import com.valtatec.app.R;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.BaseBannerActivity;
import app.listeners.EntryDetailAdLoadCallback;
import app.listeners.EntryPrefListener;
import config.RemoteSettings;
import display.AdDisplayState;
import app.entry.EntryDetailFragment;
import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import helpers.RemoteConfig;
import app.ui.share.ShareBottomSheet;
import share.SharePlatform;

public class EntryDetailActivity extends BaseBannerActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * Final and assigned at construction, so it is never null.
     */
    public final StartAppAd startAppAd = new StartAppAd(this);
    public final EntryPrefListener entryPrefListener = new EntryPrefListener(this, 0);
    /**
     * Replaced on each Facebook preload and destroyed in onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Set to true on back press before the interstitial attempt.
     */
    public boolean backPressed = false;
    public Bundle entryBundle;
    /**
     * goHome makes back open the start activity. interstitialLoaded comes only from the intent,
     * and when true it skips preloading.
     */
    public boolean goHome, interstitialLoaded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        if (AppUtils.isTablet(this)) {
            // Tablets may rotate freely with the sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // On recreation the fragment manager restores the fragment itself, so only the bundle and
        // goHome are read back. interstitialLoaded is not saved and stays false.
        if (savedInstanceState != null) {
            entryBundle = savedInstanceState.getBundle("key_bundle");
            goHome = savedInstanceState.getBoolean("is_go_home", false);
        } else {
            Intent openIntent = getIntent();
            // The extras are read only when present; otherwise entryBundle stays null, and neither
            // the fragment nor the header image is set up.
            if (openIntent != null && openIntent.getExtras() != null) {
                entryBundle = openIntent.getBundleExtra("i_bundle");
                goHome = openIntent.getBooleanExtra("is_go_home", false);
                interstitialLoaded = openIntent.getBooleanExtra("is_interstitial_loaded", false);
            }
            if (entryBundle != null) {
                // getInt returns 0 when entry_id is absent, so the fragment then receives id 0.
                int entryId = entryBundle.getInt("entry_id");
                FragmentManager fm = getSupportFragmentManager();
                BackStackRecord fragmentTransaction = new BackStackRecord(fm);
                fragmentTransaction.e();
                Fragment fragment = new EntryDetailFragment();
                Bundle args = new Bundle();
                args.putInt("entry_id", entryId);
                fragment.i0(args);
                // The tag frag_entry_detail is how onBackPressed and onActivityResult find this
                // fragment later.
                fragmentTransaction.d(R.id.detail_fragment, fragment, "frag_entry_detail");
                fragmentTransaction.g();
            }
        }

        // header image
        ImageView thumbImageView = findViewById(R.id.backdrop);
        // An exception thrown while starting the image load hides the header view.
        if (thumbImageView != null && entryBundle != null) {
            try {
                String url = entryBundle.getString("thumb_url");
                // An empty or missing thumb_url falls back to the fixed URL on the next line.
                com.bumptech.glide.b_2.b(this).c(this)
                        .k(TextUtils.isEmpty(url) ? "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : url)
                        .y(thumbImageView);
            } catch (Exception e) {
                thumbImageView.setVisibility(View.GONE);
            }
        }

        // interstitials
        if (AppPreferences.hasSubscription(this) || interstitialLoaded || goHome) {
            // Subscribers, launches that report an already loaded interstitial, and go-home
            // launches skip preloading; the flag is cleared here.
            interstitialLoaded = false; // reset
        } else {
            // The remote value must match one of the four strings exactly; any other value loads
            // nothing, and showInterstitial then shows nothing either.
            switch (RemoteConfig.defaultInterstitialAdsEntryDetail()) {
                case "startIO":
                    if (startAppAd != null) BannerAds.loadStartAppInterstitial(this, startAppAd);
                    break;
                case "ironSource":
                    BannerAds.loadIronSourceInterstitial(this);
                    break;
                case "admob":
                    String adUnitId = RemoteSettings.getInstance().getString("admob_interstitial_id_entry_detail");
                    // An entry-detail unit id overrides the default, and an empty one falls back
                    // to the general id; the Facebook and ironSource ids follow the same pattern.
                    if (TextUtils.isEmpty(adUnitId)) adUnitId = RemoteConfig.admobInterstitialId();
                    AdRequest request = new AdRequest.Builder().build();
                    // The admob branch of showInterstitial shows an ad only if admobInterstitial
                    // has been set by the time it runs.
                    InterstitialAd.load(this, adUnitId, request, new EntryDetailAdLoadCallback(this));
                    break;
                case "facebook":
                    // Destroys any earlier Facebook ad before replacing it.
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }
                    String id = RemoteSettings.getInstance().getString("facebook_interstitial_id_entry_detail");
                    if (TextUtils.isEmpty(id)) id = RemoteConfig.facebookInterstitialId();
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(this, id);
                    BannerAds.loadFacebookInterstitial(this, facebookInterstitial);
                    break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_entry_detail;
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return EntryDetailActivity.class;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers entryPrefListener; onDestroy unregisters the same instance.
        AppPreferences.registerPreferenceListener(this, entryPrefListener);
    }

    @Override
    public final void onRestoreInstanceState(Bundle state) {
        // StartApp restores its own state from the same bundle before the activity restores its
        // views.
        if (startAppAd != null) startAppAd.onRestoreInstanceState(state);
        super.onRestoreInstanceState(state);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // interstitialLoaded is deliberately not saved.
        outState.putBundle("key_bundle", entryBundle);
        outState.putBoolean("is_go_home", goHome);
        if (startAppAd != null) startAppAd.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        AppPreferences.unregisterPreferenceListener(this, entryPrefListener);
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Shows an interstitial on return only if AppLifecycleObserver recorded a background stay
        // and remote config allows it; the result is ignored.
        if (AppLifecycleObserver.wasInBackground && RemoteConfig.showInterstitialOnRestart()) {
            showInterstitial();
        }
    }

    /**
     * Returns true once a show has been started. Each network checks its own readiness first, so
     * false means nothing was ready or the network name matched no case.
     */
    public final boolean showInterstitial() {
        boolean wasShown = false;
        switch (RemoteConfig.defaultInterstitialAdsEntryDetail()) {
            case "startIO":
                if (startAppAd != null && startAppAd.isReady()) {
                    wasShown = BannerAds.showStartAppInterstitial(this, startAppAd);
                }
                break;
            case "ironSource":
                if (IronSource.isInterstitialReady()) {
                    String id = RemoteSettings.getInstance().getString("ironSource_interstitial_id_entry_detail");
                    if (TextUtils.isEmpty(id)) id = RemoteConfig.ironSourceInterstitialId();
                    // With no id from either source, the no-argument call is used.
                    if (!TextUtils.isEmpty(id)) {
                        IronSource.showInterstitial(id);
                    } else {
                        IronSource.showInterstitial();
                    }
                    wasShown = true;
                }
                break;
            case "admob":
                // The AdMob ad is single-use: it is cleared once shown, so later calls return
                // false until admobInterstitial is set again.
                final InterstitialAd mInterstitialAd = admobInterstitial;
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            admobInterstitial = null;
                            AppPreferences.markInterstitialAdOpened(EntryDetailActivity.this);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The closed marker is written both on dismissal and on a failure to
                            // show.
                            AppPreferences.markInterstitialAdClosed(EntryDetailActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppPreferences.markInterstitialAdClosed(EntryDetailActivity.this);
                        }
                    });
                    mInterstitialAd.show(this);
                    // Counted as shown as soon as show is called, before any callback reports the
                    // outcome.
                    wasShown = true;
                }
                break;
            case "facebook":
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    wasShown = facebookInterstitial.show();
                }
                break;
        }
        return wasShown;
    }

    @Override
    public final void onBackPressed() {
        // The fragment's chromeClient gets the back press first; if it consumes it, nothing else
        // happens.
        EntryDetailFragment fragment = (EntryDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_entry_detail");
        if (fragment != null) {
            app.display.AdDisplayState displayState = fragment.chromeClient;
            if (displayState != null && displayState.consumeBackPress()) return; // Consume event.
        }

        if (goHome) {
            // Launches with goHome set go to the start activity instead of just closing this one.
            openStartActivity(this);
        } else {
            backPressed = true;

            // When an interstitial starts, back stops here: the activity is not finished, and
            // backPressed stays true.
            if (RemoteConfig.showInterstitialOnBackPressed() && showInterstitial()) {
                return;
            }

            super.onBackPressed();
            AppUtils.applyExitTransition(this);
        }
    }

    public InterstitialAd admobInterstitial;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any of these three request codes reloads the entry, but only when the fragment exists
        // and its G() is true.
        if (requestCode == 1000
                || requestCode == 1500
                || requestCode == 303) {
            FragmentManager fm = getSupportFragmentManager();
            EntryDetailFragment fragment = (EntryDetailFragment) fm.findFragmentByTag("frag_entry_detail");
            if (fragment != null && fragment.G()) {
                fragment.reloadEntry();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickButton(View view) {
        // Reads every field from entryBundle, so this throws if no bundle was ever set. b_url is
        // passed twice, and post_id defaults to null.
        Bundle bundle = AppUtils.buildShareBundle(
                entryBundle.getString("post_id", null),
                entryBundle.getString("title"),
                entryBundle.getString("b_url"),
                entryBundle.getString("thumb_url"),
                entryBundle.getString("b_url"),
                getString(R.string.scheme_my_app)
        );

        // Layout buttons
        if (view.getId() == R.id.share_whatsapp) {
            // valueOf(name()) yields the same constant as WHATSAPP itself; the other platforms
            // follow the same pattern.
            SharePlatform whatsapp = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            ShareBottomSheet share = new ShareBottomSheet();
            share.updateAndShare(this, bundle, whatsapp);

        } else if (view.getId() == R.id.share_facebook) {
            SharePlatform facebook = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            ShareBottomSheet share = new ShareBottomSheet();
            share.updateAndShare(this, bundle, facebook);

        } else if (view.getId() == R.id.share_telegram) {
            SharePlatform telegram = SharePlatform.valueOf(SharePlatform.TELEGRAM.name());
            ShareBottomSheet share = new ShareBottomSheet();
            share.updateAndShare(this, bundle, telegram);

        } else if (view.getId() == R.id.share_twitter) {
            SharePlatform twitter = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            ShareBottomSheet share = new ShareBottomSheet();
            share.updateAndShare(this, bundle, twitter);

        } else if (view.getId() == R.id.social_more) {
            // The more button opens the full share sheet, while each of the four platform buttons
            // shares directly through a fresh ShareBottomSheet.
            ShareBottomSheet sheetFragment = ShareBottomSheet.newInstance(bundle);
            sheetFragment.t0(getSupportFragmentManager(), sheetFragment.y);
        }
    }
}
