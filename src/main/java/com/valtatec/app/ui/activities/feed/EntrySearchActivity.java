/*
 * Shows search results in a fragment, with a bottom banner ad and a search view in the menu.
 * onCreate installs the toolbar and, on first creation, adds a results fragment, passing it the
 * intent's "i_bundle" extra when that bundle is non-empty. It then loads the bottom banner for the
 * network named by a remote configuration key. The banner is paused and resumed with the activity
 * and rebuilt after a delay on restart. destroyBanners releases it in onPause when the network is
 * IronSource, and always in onDestroy.
 */
package com.valtatec.app.ui.activities.feed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.activity.p_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.facebook.ads.AdSize;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.startapp.sdk.ads.banner.Banner;

import java.util.concurrent.TimeUnit;

import ads.AdConfig;
import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import app.ads.BaseActivity;
import config.RemoteConfig;
import app.entry.SearchResultsFragment;

public class EntrySearchActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * At most one of these is assigned per loadBottomBanner call, depending on the remote key, so
     * each is null-checked separately.
     */
    public com.google.android.gms.ads.AdView admobBanner;
    public com.facebook.ads.AdView facebookBanner;
    public Banner startAppBanner;
    public IronSourceBannerLayout ironSourceBanner;

    @Override
    public final Class<?> getCurrentActivityClass() {
        return EntrySearchActivity.class;
    }

    /**
     * Releases whichever banners exist and empties the bottom container. Only the Facebook
     * reference is reset to null.
     */
    public final void destroyBanners() {

        if (admobBanner != null) {
            admobBanner.destroy();
        }

        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }

        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }

        RelativeLayout bannerAdContainer = findViewById(R.id.bannerLayoutBottom);

        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
        }

    }

    /**
     * Skipped for subscribers, and for a remote value that matches no case. Unit ids come from
     * search-specific keys and fall back to the AdConfig defaults when those are empty. Every
     * BannerAds call here passes true.
     */
    public final void loadBottomBanner() {

        if (!AppPreferences.hasSubscription(EntrySearchActivity.this)) {

            switch (RemoteConfig.getInstance().getString("default_banner_ads_entry_search")) {

                case "startIO":

                    startAppBanner = new Banner(this);

                    BannerAds.loadStartAppBanner(EntrySearchActivity.this, startAppBanner, true);

                    break;

                case "ironSource":

                    // Tablets use the LARGE IronSource size and phones use BANNER.
                    ironSourceBanner = IronSource.createBanner(this,
                            AppUtils.isTablet(EntrySearchActivity.this) ? ISBannerSize.LARGE : ISBannerSize.BANNER);

                    String biID = RemoteConfig.getInstance().getString("ironSource_banner_id_entry_search");

                    if (TextUtils.isEmpty(biID)) {
                        biID = AdConfig.getIronSourceBannerId();
                    }

                    BannerAds.loadIronSourceBanner(EntrySearchActivity.this, ironSourceBanner, biID, true);

                    break;

                case "admob":

                    admobBanner = new com.google.android.gms.ads.AdView(EntrySearchActivity.this);

                    String adID = RemoteConfig.getInstance().getString("admob_banner_id_entry_search");

                    if (TextUtils.isEmpty(adID)) {
                        adID = AdConfig.getAdmobBannerId();
                    }

                    BannerAds.loadAdmobBanner(EntrySearchActivity.this, admobBanner, adID, true);

                    break;

                case "facebook":

                    String fbBannerID = RemoteConfig.getInstance().getString("facebook_banner_id_entry_search");

                    if (TextUtils.isEmpty(fbBannerID)) {
                        fbBannerID = AdConfig.getFacebookBannerId();
                    }

                    // Height 90 on tablets, 50 on phones.
                    AdSize adSize = AppUtils.isTablet(EntrySearchActivity.this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;

                    facebookBanner = new com.facebook.ads.AdView(EntrySearchActivity.this, fbBannerID, adSize);
                    BannerAds.loadFacebookBanner(EntrySearchActivity.this, facebookBanner, true);

                    break;

            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppUtils.applyExitAnimation(EntrySearchActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        AppUtils.applyTheme(EntrySearchActivity.this, false);

        super.onCreate(savedInstanceState);

        // The layout is set here directly, before the toolbar lookup that depends on it.
        setContentView(R.layout.activity_entry_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) L(toolbar);

        ActionBar actionBar = K();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.p(true);
            actionBar.n(false);
        }

        // The results fragment is only created on first creation, since the restored state already
        // holds it after recreation.
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = H();

            a_2 transaction = p_2.n(fragmentManager, fragmentManager);

            Intent intent = getIntent();

            Bundle bundleExtra;

            SearchResultsFragment fragment;

            // Pass a non-empty intent bundle on to the results fragment
            if (intent != null && intent.getExtras() != null
                    && (bundleExtra = intent.getBundleExtra("i_bundle")) != null && !bundleExtra.isEmpty()) {
                fragment = new SearchResultsFragment();
                fragment.i0(bundleExtra);
            } else {
                fragment = null;
            }

            // Covers both a missing intent and a missing or empty bundle, which give a fragment
            // without arguments.
            if (fragment == null) {
                fragment = new SearchResultsFragment();
            }

            transaction.e();
            transaction.d(R.id.content_frame, fragment, null);
            transaction.g();

        }

        // Runs on every creation, including recreation, so the banner is always rebuilt.
        loadBottomBanner();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        destroyBanners();
        super.onDestroy();
    }

    @Override
    public final void onPause() {

        if (admobBanner != null) {
            admobBanner.pause();
        }

        if (startAppBanner != null) {
            startAppBanner.hideBanner();
        }

        // An IronSource banner is destroyed on pause rather than hidden, and onRestart's delayed
        // reload creates it again.
        if ("ironSource".equals(RemoteConfig.getInstance().getString("default_banner_ads_entry_search"))) {
            destroyBanners();
        }

        super.onPause();

        IronSource.onPause(EntrySearchActivity.this);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // The search view is set up each time the menu is prepared, provided the item exists.
        MenuItem menuItem = menu.findItem(R.id.action_search_view);

        if (menuItem != null) {
            AppUtils.setupSearchView(EntrySearchActivity.this, menuItem);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // After the configured delay in milliseconds, the banner is replaced with a fresh one,
        // unless the activity is finishing or destroyed by then.
        long delayInMillis = AdConfig.getRestartDelay();
        new Handler().postDelayed(() -> {
                    if (isDestroyed() || isFinishing()) return;
                    destroyBanners();
                    loadBottomBanner();
                },
                TimeUnit.MILLISECONDS.toMillis(delayInMillis));
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (admobBanner != null) {
            admobBanner.resume();
        }

        if (startAppBanner != null) {
            startAppBanner.showBanner();
        }

        IronSource.onResume(EntrySearchActivity.this);
    }

}
