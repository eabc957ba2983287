/*
 * Shows a feed entry's details in a pager fragment, with a top banner ad and an optional
 * interstitial. Each ad slot picks its network from a remote configuration string ("startIO",
 * "ironSource", "admob" or "facebook"). onCreate restores or reads the title, installs the pager
 * fragment on first creation and loads the top banner. For non-subscribers it also starts an
 * interstitial load, unless the launching intent says one is already loaded. The ad fields set
 * there are shown by showInterstitial, paused and resumed with the lifecycle, rebuilt after a
 * delay on restart and released in destroyBanners and onDestroy. A back press goes first to the
 * current page's video controller and may then show an interstitial instead of closing.
 */
package com.valtatec.app.ui.activities.feed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.AppLifecycleObserver;
import com.valtatec.app.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.concurrent.TimeUnit;

import ads.AdConfig;
import ads.AppExecutors;
import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import app.ads.BaseBannerActivity;
import config.RemoteConfig;
import app.entry.EntryDetailFragment;
import app.entry.EntryPagerFragment;
import app.listeners.EntryDetailsAdLoadCallback;
import app.listeners.FeedPrefListener;
import share.SharePlatform;
import app.ui.share.ShareBottomSheet;
import video.VideoController;

public class EntryDetailsActivity extends BaseBannerActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * One StartApp ad object lives as long as the activity. onCreate loads it, showInterstitial
     * shows it, and its state travels with the saved instance state.
     */
    public final StartAppAd startAppAd = new StartAppAd(EntryDetailsActivity.this);
    /**
     * The banner fields ending in 2 are assigned by loadTopBanner only for the network the remote
     * key names, and the others keep their earlier value. That is why every lifecycle method
     * checks each one for null on its own.
     */
    public com.google.android.gms.ads.AdView admobBanner2;
    /**
     * Cleared as soon as the ad is shown, so showInterstitial treats an AdMob ad as not ready
     * until another one is stored here.
     */
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.AdView facebookBanner2;
    public Banner startAppBanner2;
    /**
     * Replaced in onCreate, where any earlier instance is destroyed first, and released in
     * onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public IronSourceBannerLayout ironSourceBanner2;
    /**
     * title, subTitle and intentBundle are written in onSaveInstanceState and read back in
     * onCreate when the activity is recreated.
     */
    public String title;
    public String subTitle;
    public Bundle intentBundle;
    public AppExecutors adHelper;
    /**
     * Taken from the intent extra "is_interstitial_loaded". When true, onCreate skips its own
     * interstitial load, then resets the flag to false.
     */
    public boolean interstitialLoaded;
    /**
     * Set in onBackPressed just before the back-press interstitial is tried.
     */
    public boolean backPressedFlag = false;
    /**
     * Registered in every onResume and unregistered in onDestroy.
     */
    public final FeedPrefListener connectivityListener = new FeedPrefListener(this, 0);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_entry_details;
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return EntryDetailsActivity.class;
    }

    /**
     * Releases each banner view that exists, then empties the top container so that a following
     * loadTopBanner starts from an empty layout. Only the Facebook reference is set back to null
     * here.
     */
    public final void destroyBanners() {

        if (admobBanner2 != null) {
            admobBanner2.destroy();
        }

        if (facebookBanner2 != null) {
            facebookBanner2.destroy();
            facebookBanner2 = null;
        }

        if (ironSourceBanner2 != null) {
            IronSource.destroyBanner(ironSourceBanner2);
        }

        RelativeLayout bannerAdCont = findViewById(R.id.bannerLayoutTop);

        if (bannerAdCont != null) bannerAdCont.removeAllViews();

    }

    /**
     * Does nothing for subscribers, and nothing for a remote value that matches no case. Each
     * network's unit id comes from a key specific to this screen. When that key is empty, the id
     * falls back to the AdConfig default. Every BannerAds call here passes false, where the search
     * screen's bottom banner passes true.
     */
    public final void loadTopBanner() {

        if (!AppPreferences.hasSubscription(EntryDetailsActivity.this)) {

            switch (RemoteConfig.getInstance().getString("default_banner_ads_entry_detail_top")) {

                case "startIO":
                    startAppBanner2 = new Banner(EntryDetailsActivity.this);
                    BannerAds.loadStartAppBanner(EntryDetailsActivity.this, startAppBanner2, false);
                    break;

                case "ironSource":

                    // Tablets get the LARGE IronSource size and phones get BANNER.
                    ironSourceBanner2 = IronSource.createBanner(this, AppUtils.isTablet(EntryDetailsActivity.this) ? ISBannerSize.LARGE : ISBannerSize.BANNER);


                    String entryDetailIronSourceBannerId = RemoteConfig.getInstance().getString("ironSource_banner_id_entry_detail");

                    if (TextUtils.isEmpty(entryDetailIronSourceBannerId)) {
                        entryDetailIronSourceBannerId = AdConfig.getIronSourceBannerId();
                    }

                    BannerAds.loadIronSourceBanner(EntryDetailsActivity.this, ironSourceBanner2, entryDetailIronSourceBannerId, false);
                    break;

                case "admob":
                    admobBanner2 = new AdView(EntryDetailsActivity.this);

                    String entryDetailAdmobBannerId = RemoteConfig.getInstance().getString("admob_banner_id_entry_detail_top");

                    if (TextUtils.isEmpty(entryDetailAdmobBannerId)) {
                        entryDetailAdmobBannerId = AdConfig.getAdmobBannerId();
                    }

                    BannerAds.loadAdmobBanner(EntryDetailsActivity.this, admobBanner2, entryDetailAdmobBannerId, false);

                    break;

                case "facebook":

                    String entryDetailFacebookBannerId = RemoteConfig.getInstance().getString("facebook_banner_id_entry_detail_top");

                    if (TextUtils.isEmpty(entryDetailFacebookBannerId)) {
                        entryDetailFacebookBannerId = AdConfig.getFacebookBannerId();
                    }

                    // Height 90 on tablets, 50 on phones.
                    AdSize adSize = AppUtils.isTablet(EntryDetailsActivity.this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;

                    facebookBanner2 = new com.facebook.ads.AdView(EntryDetailsActivity.this, entryDetailFacebookBannerId, adSize);

                    BannerAds.loadFacebookBanner(EntryDetailsActivity.this, facebookBanner2, false);
                    break;
            }
        }
    }

    /**
     * Returns true when an ad was handed to the configured network to show. For StartApp and
     * Facebook, it returns whatever their show call reports. It returns false when that network
     * has nothing ready or the configured value matches no case. onBackPressed relies on false to
     * go on and close the screen normally.
     */
    public final boolean showInterstitial() {

        switch (AdConfig.getDefaultInterstitialNetwork()) {

            case "startIO":

                if (startAppAd != null && startAppAd.isReady()) {
                    return BannerAds.showStartAppInterstitial(EntryDetailsActivity.this, startAppAd);
                }

                break;

            case "ironSource":

                // Uses this screen's placement id, or the default if that is empty. With both
                // empty, the ad is shown without a placement.
                if (IronSource.isInterstitialReady()) {

                    String remoteIronSourceInterstitialId =
                            RemoteConfig.getInstance().getString("ironSource_interstitial_id_entry_detail");

                    if (TextUtils.isEmpty(remoteIronSourceInterstitialId)) {
                        remoteIronSourceInterstitialId = AdConfig.getIronSourceInterstitialId();
                    }

                    if (!TextUtils.isEmpty(remoteIronSourceInterstitialId)) {
                        IronSource.showInterstitial(remoteIronSourceInterstitialId);
                    } else {
                        IronSource.showInterstitial();
                    }

                    return true;

                }

                break;


            case "admob":

                if (admobInterstitial != null) {

                    // The callback is attached just before show, so that the opened and closed
                    // states are recorded in AppPreferences. A failure to show is recorded the
                    // same way as a dismissal.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            admobInterstitial = null;
                            AppPreferences.markInterstitialAdOpened(EntryDetailsActivity.this);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AppPreferences.markInterstitialAdClosed(EntryDetailsActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppPreferences.markInterstitialAdClosed(EntryDetailsActivity.this);
                        }
                    });

                    admobInterstitial.show(EntryDetailsActivity.this);

                    return true;
                }

                break;

            case "facebook":

                if (facebookInterstitial != null) {

                    if (facebookInterstitial.isAdLoaded()) {
                        return facebookInterstitial.show();
                    }

                }

                break;
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request codes 1000, 1500 and 303 toggle the global refresh preference;
        // other results are ignored.
        if (requestCode == 1000
                || requestCode == 1500
                || requestCode == 303) {
            AppPreferences.toggleGlobalRefresh(EntryDetailsActivity.this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        AppUtils.applyTheme(EntryDetailsActivity.this, false);

        super.onCreate(savedInstanceState);

        adHelper = new AppExecutors();

        // Tablets may rotate freely with the sensor, while phones keep the orientation they
        // already had.
        if (AppUtils.isTablet(EntryDetailsActivity.this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        Intent intent;

        if (savedInstanceState == null) {

            intent = getIntent();

            if (intent != null && intent.getExtras() != null) {

                intentBundle = intent.getBundleExtra("i_bundle");

                interstitialLoaded = intent.getBooleanExtra("is_interstitial_loaded", false);

                if (intentBundle != null) {

                    // Title priority is a non-empty cat_title, then a non-empty feed_title, then
                    // the generic "all" string. For example, an empty cat_title with feed_title
                    // "Tech" gives the title "Tech".
                    title = getString(R.string.title_all);

                    if (!TextUtils.isEmpty(intentBundle.getString("cat_title"))) {
                        title = intentBundle.getString("cat_title");
                    } else if (!TextUtils.isEmpty(intentBundle.getString("feed_title"))) {
                        title = intentBundle.getString("feed_title");
                    }

                }

            }

            // The pager fragment is only added on first creation, because after recreation the
            // restored fragments already exist. onBackPressed looks it up by the same "viewpager"
            // tag.
            FragmentManager fragmentManager = H();
            a_2 transaction = new a_2(fragmentManager);
            transaction.e();
            transaction.d(R.id.entry_detail_viewpager_fragment,
                    new EntryPagerFragment(),
                    "viewpager");
            transaction.g();

        } else {
            // These keys match the ones written in onSaveInstanceState. interstitialLoaded stays
            // false on this path, so a non-subscriber gets a fresh interstitial load after
            // recreation.
            intentBundle = savedInstanceState.getBundle("key_bundle");
            title = savedInstanceState.getString("entry_detail_title");
            subTitle = savedInstanceState.getString("entry_detail_sub_title");
        }

        // Only non-empty title and subtitle values are pushed to the action bar.
        if (actionBar != null) {

            if (!TextUtils.isEmpty(title)) actionBar.u(title);

            if (!TextUtils.isEmpty(subTitle)) actionBar.s(subTitle);

        }

        loadTopBanner();

        // A non-subscriber whose intent did not report a loaded interstitial starts one load for
        // the configured network. Otherwise the flag is reset. For example, an intent with
        // "is_interstitial_loaded" true skips the load and leaves the flag false.
        if (!AppPreferences.hasSubscription(EntryDetailsActivity.this) && !interstitialLoaded) {

            switch (AdConfig.getDefaultInterstitialNetwork()) {

                case "startIO":

                    if (startAppAd != null) BannerAds.loadStartAppInterstitial(EntryDetailsActivity.this, startAppAd);

                    break;

                case "ironSource":

                    BannerAds.loadIronSourceInterstitial(EntryDetailsActivity.this);

                    break;

                case "admob":

                    // The AdMob load callback receives this activity, so the result of this
                    // asynchronous load is handed back to it.
                    String entryDetailInterstitialId = RemoteConfig.getInstance().getString("admob_interstitial_id_entry_detail");

                    if (TextUtils.isEmpty(entryDetailInterstitialId)) {
                        entryDetailInterstitialId = AdConfig.getAdmobInterstitialId();
                    }

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this,
                            entryDetailInterstitialId,
                            adRequest,
                            new EntryDetailsAdLoadCallback(this));

                    break;

                case "facebook":

                    // Any previous Facebook interstitial is destroyed before a new one replaces
                    // it.
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }

                    String entryDetailFacebookInterstitialId = RemoteConfig.getInstance().getString("facebook_interstitial_id_entry_detail");

                    if (TextUtils.isEmpty(entryDetailFacebookInterstitialId)) {
                        entryDetailFacebookInterstitialId = AdConfig.getFacebookInterstitialId();
                    }

                    facebookInterstitial = new com.facebook.ads.InterstitialAd(EntryDetailsActivity.this, entryDetailFacebookInterstitialId);

                    BannerAds.loadFacebookInterstitial(EntryDetailsActivity.this, facebookInterstitial);

                    break;
            }
        } else {
            interstitialLoaded = false;
        }
    }

    @Override
    public final void onDestroy() {

        // Stops listening first, then releases the banners and the Facebook interstitial while the
        // activity still exists, before super.onDestroy runs.
        AppPreferences.unregisterPreferenceListener(EntryDetailsActivity.this, connectivityListener);

        destroyBanners();

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {

        if (admobBanner2 != null) {
            admobBanner2.pause();
        }

        if (startAppBanner2 != null) {
            startAppBanner2.hideBanner();
        }

        // When IronSource is the configured top banner network, its banner is destroyed on pause
        // rather than hidden. The delayed reload in onRestart builds it again.
        if ("ironSource".equals(RemoteConfig.getInstance().getString("default_banner_ads_entry_detail_top"))) {
            destroyBanners();
        }

        super.onPause();

        IronSource.onPause(EntryDetailsActivity.this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // After the configured delay, taken as milliseconds, the top banner is rebuilt from
        // scratch, unless the activity is finishing or destroyed by then. If the app came back
        // from the background and resume interstitials are enabled, one is shown immediately, and
        // its result is ignored.
        long delayInMillis = AdConfig.getRestartDelay();
        new Handler().postDelayed(() -> {
                    if (isDestroyed() || isFinishing()) return;
                    destroyBanners();
                    loadTopBanner();
                },
                TimeUnit.MILLISECONDS.toMillis(delayInMillis));
        final boolean hideInterstitialAd = AppLifecycleObserver.wasInBackground;
        if (hideInterstitialAd && AdConfig.isResumeInterstitialEnabled()) {
            showInterstitial();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // StartApp restores its state before the framework restores the views.
        if (startAppAd != null) startAppAd.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        AppPreferences.registerPreferenceListener(EntryDetailsActivity.this, connectivityListener);

        if (admobBanner2 != null) {
            admobBanner2.resume();
        }

        if (startAppBanner2 != null) {
            startAppBanner2.showBanner();
        }

        IronSource.onResume(EntryDetailsActivity.this);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must stay in step with the ones read in onCreate's restore branch.
        outState.putBundle("key_bundle", intentBundle);
        outState.putString("entry_detail_title", title);
        outState.putString("entry_detail_sub_title", subTitle);
        if (startAppAd != null) startAppAd.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {

        // Finds the fragment of the currently visible page. Any exception during the lookup, such
        // as a failed cast, only means there is no video controller to ask.
        EntryDetailFragment entryDetailFragment = null;

        try {
            ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
            if (viewPager2 != null && viewPager2.getAdapter() != null) {
                int currentItem = viewPager2.getCurrentItem();
                long viewId = viewPager2.getAdapter().g(currentItem);
                // The page fragment's tag is "f" followed by the id value obtained for the current
                // position.
                String tag = "f" + viewId;
                EntryPagerFragment pagerFragment = (EntryPagerFragment) H().C("viewpager");
                if (pagerFragment != null) {
                    entryDetailFragment = (EntryDetailFragment) pagerFragment.u().C(tag);
                }
            }
        } catch (Exception e) {
            entryDetailFragment = null;
        }

        // The current page's video controller may consume the back press
        app.display.AdDisplayState videoController = entryDetailFragment != null ? entryDetailFragment.chromeClient : null;

        // If the controller consumes the press, nothing else happens. Otherwise the flag is set,
        // an enabled back-press interstitial may take the press, and only then does the activity
        // close with the exit animation.
        boolean videoViewIsShowing = videoController != null && videoController.handleBackPress();

        if (!videoViewIsShowing) {

            backPressedFlag = true;

            if (AdConfig.isBackPressInterstitialEnabled() && showInterstitial()) {
                return;
            }

            super.onBackPressed();

            AppUtils.applyExitAnimation(EntryDetailsActivity.this);

        }


    }

    /**
     * Requires intentBundle to be set. The share bundle takes "b_url" for two of its arguments.
     * Each share button sends directly to one platform, while social_more opens the full share
     * sheet with the same bundle.
     */
    public void onClickButton(View v) {

        Bundle bundle = AppUtils.createShareBundle(
                intentBundle.getString("post_id", null),
                intentBundle.getString("title"),
                intentBundle.getString("b_url"),
                intentBundle.getString("thumb_url"),
                intentBundle.getString("b_url"),
                getString(R.string.scheme_my_app)
        );

        if (v.getId() == R.id.share_whatsapp) {

            // valueOf on the constant's own name yields that same constant.
            final SharePlatform platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            new ShareBottomSheet().updateAndShare(EntryDetailsActivity.this, bundle, platform);

        } else if (v.getId() == R.id.share_facebook) {

            final SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            new ShareBottomSheet().updateAndShare(EntryDetailsActivity.this, bundle, platform);

        } else if (v.getId() == R.id.share_telegram) {

            final SharePlatform platform = SharePlatform.valueOf(SharePlatform.TELEGRAM.name());
            new ShareBottomSheet().updateAndShare(EntryDetailsActivity.this, bundle, platform);

        } else if (v.getId() == R.id.share_twitter) {

            final SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            new ShareBottomSheet().updateAndShare(EntryDetailsActivity.this, bundle, platform);

        } else if (v.getId() == R.id.social_more) {

            ShareBottomSheet shareBottomSheet = ShareBottomSheet.newInstance(bundle);
            shareBottomSheet.t0(H(), shareBottomSheet.y);

        }
    }

}
