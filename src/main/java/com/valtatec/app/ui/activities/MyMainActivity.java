/*
 * Runs the app's main screen: a toolbar, a side navigation menu, a content frame whose fragment
 * selectNavigationItem swaps, and top and bottom banner slots plus one interstitial ad.
 * RemoteConfig strings ("admob", "facebook", "ironSource") choose the network for each ad slot at
 * run time, and the load, readiness, show, pause and destroy methods all switch on the same keys,
 * so they must stay in step. onCreate shows the saved menu entry, then loads the banners and, if
 * enabled, the interstitial. onRestart may show or reload the interstitial. Back presses move from
 * an open drawer, to home, to an exit that needs a second press.
 */
package com.valtatec.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c2_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;
import androidx.preference.e_2;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.m_2;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.AppLifecycleObserver;
import com.valtatec.app.R;
import com.valtatec.app.service.TemplateClients;

import app.ads.BaseActivity;
import app.ads.MainPrefListener;

import common.AppConfig;
import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;

import config.RemoteConfig;

import app.ui.share.ShareBottomSheet;
import app.ui.share.ThemeDialogFragment;

import app.dispatch.ExitTask;

import app.entry.BookmarksFragment;
import app.entry.TabHostFragment;

import app.player.listeners.DialogClickAction;

import app.mav.MavTabsFragment;

import app.mic.MicTabFragment;

import app.ui.mub.MubTabsFragment;

import app.related.RelatedTabsFragment;

import rate.AppRater;
import rate.RateClickListener;
import rate.RateDismissListener;

import share.SharePlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Registered in onCreate as the navigation view's item listener, so every menu tap reaches
 * onNavigationItemSelected and then selectNavigationItem.
 */
public class MyMainActivity extends BaseActivity
        implements NavigationView.a_2 {
    /**
     * Each banner field is created only when its slot's config key names that network, so the
     * others stay null; every pause, resume and destroy step checks for null first.
     */
    public com.google.android.gms.ads.AdView admobBottomBanner;
    public com.google.android.gms.ads.AdView admobTopBanner;
    public IronSourceBannerLayout ironSourceBottomBanner;
    public IronSourceBannerLayout ironSourceTopBanner;
    public AdView facebookTopBanner;
    public AdView facebookBottomBanner;
    /**
     * Set only in the AdMob load callback and cleared on load failure or once the ad is showing,
     * so a non-null value is what isInterstitialReady treats as ready for AdMob.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Destroyed and replaced by a new instance on each Facebook load, and destroyed again in
     * onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * exitConfirmed is set by the first back press on home and makes the next one exit.
     * isHomeSelected tells onBackPressed whether to go home or start the exit steps.
     * skipInterstitialOnRestart suppresses the delayed task and reload in onRestart while true.
     */
    public boolean exitConfirmed = false, skipInterstitialOnRestart, isHomeSelected;
    public static final int ZERO = 0;
    public AppBarLayout appBar;
    /**
     * Assigned in onCreate before the first selectNavigationItem call, which still checks it for
     * null before setting the title.
     */
    public androidx.appcompat.app.a_2 actionBar;
    /**
     * Registered on every onResume and unregistered only in onDestroy.
     */
    public final MainPrefListener appStateListener = new MainPrefListener(this,ZERO);

    /**
     * Tears down whichever bottom banner was created. Only the Facebook reference is set back to
     * null here; the AdMob and ironSource references keep pointing at the destroyed objects.
     */
    public void destroyBottomBanners() {
        if (admobBottomBanner != null) {
            admobBottomBanner.destroy();
        }
        if (facebookBottomBanner != null) {
            facebookBottomBanner.destroy();
            facebookBottomBanner = null;
        }
        if (ironSourceBottomBanner != null) {
            IronSource.destroyBanner(ironSourceBottomBanner);
        }
        // Empties the bottom container whichever network filled it, and does nothing if the layout
        // has no such view.
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutBottom);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    /**
     * Mirrors destroyBottomBanners for the top slot and its container.
     */
    public void destroyTopBanners() {
        if (admobTopBanner != null) {
            admobTopBanner.destroy();
        }
        if (facebookTopBanner != null) {
            facebookTopBanner.destroy();
            facebookTopBanner = null;
        }
        if (ironSourceTopBanner != null) {
            IronSource.destroyBanner(ironSourceTopBanner);
        }
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutTop);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    /**
     * Content entries (home, bookmarks, mav, mic, mub, muv) reuse or build a fragment, save the
     * selection and set isHomeSelected. Action entries (theme, rate, share, settings) do their
     * action and leave fragment null, so no transaction, title change or menu check follows. An id
     * matching no branch only swaps content if the lookup below finds something under its tag.
     */
    public void selectNavigationItem(final int id) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.c();
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(id);
        // The key "frag" + id is the same string passed with the fragment in the transaction
        // below, so a fragment added earlier for this menu id comes back here instead of being
        // rebuilt.
        q fragment = H().C("frag" + id);
        if(id == R.id.navigation_home) {
            if (fragment == null) {
                fragment = new TabHostFragment();
            }
            AppPreferences.setNavigationSelectedItem(this,id);
            isHomeSelected = true;
        } else if (id == R.id.navigation_bookmarks) {
            if (fragment == null) {
                // A fresh bookmarks fragment gets "position" = 2. A reused one keeps whatever
                // arguments it was created with.
                Bundle arguments = new Bundle();
                arguments.putInt("position",2);
                fragment = new BookmarksFragment();
                fragment.i0(arguments);
            }
            AppPreferences.setNavigationSelectedItem(this,id);
            isHomeSelected = false;
        } else if (id == R.id.navigation_mav) {
            if (fragment == null) {
                fragment = new MavTabsFragment();
            }
            AppPreferences.setNavigationSelectedItem(this,id);
            isHomeSelected = false;
        } else if (id == R.id.navigation_mic) {
            if (fragment == null) {
                fragment = new MicTabFragment();
            }
            AppPreferences.setNavigationSelectedItem(this,id);
            isHomeSelected = false;
        } else if (id == R.id.navigation_mub) {
            if (fragment == null) {
                fragment = new MubTabsFragment();
            }
            AppPreferences.setNavigationSelectedItem(this,id);
            isHomeSelected = false;
        } else if (id == R.id.navigation_muv) {
            if (fragment == null) {
                fragment = new RelatedTabsFragment();
            }
            AppPreferences.setNavigationSelectedItem(this,id);
            isHomeSelected = false;
        } else if (id == R.id.navigation_theme) {
            // Only the dialog is shown; the current content, title and checked item stay as they
            // were.
            ThemeDialogFragment themeFragment = new ThemeDialogFragment();
            themeFragment.t0(H(), "theme");
        } else if (id == R.id.navigation_rate_app) {
            // If no installed app handles the market: URI, startActivity throws and the exception
            // is swallowed, so the tap does nothing.
            try {
                String marketUrl = String.format("market://details?id=%s",
                        AppConfig.getAppPackageName());
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl)));
            } catch (Exception e) {
            }
        } else if (id == R.id.navigation_share_app) {
            // Builds a share bundle with the app name and the store page URL for this package; the
            // remaining three text fields are empty.
            Bundle intentBundle = AppUtils.createShareBundle(null,
                    getString(R.string.app_name),
                    String.format("https://play.google.com/store/apps/details?id=%s",
                            AppConfig.getAppPackageName()), "",
                    "",
                    "");
            // valueOf(ANDROID.name()) resolves back to ANDROID itself.
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.ANDROID.name());
            new ShareBottomSheet().updateAndShare(this ,intentBundle ,platform);
        } else if (id == R.id.navigation_settings) {
            // Any failure to start the settings screen is swallowed, leaving the current screen in
            // place.
            Intent i = new Intent(this, SettingsActivity.class);
            try {
                startActivity(i);
            }catch (Exception e){
            }
        }
        // Only content entries get here, because every action branch leaves fragment null.
        if (fragment != null) {
            h0_2 fragmentManager = H();
            // A new transaction is built on each selection, including a repeat tap on the entry
            // already shown.
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.e();
            fragmentTransaction.d(R.id.content_frame,
                    fragment,"frag" + id);
            fragmentTransaction.g();
            // Home keeps the app name as its title; the five other content entries use their menu
            // item's title. For example, tapping mav shows the mav menu title, and returning home
            // restores the app name.
            String title = getString(R.string.app_name);
            if (menuItem != null) {
                if ((id == R.id.navigation_bookmarks) ||
                        (id == R.id.navigation_mav) ||
                        (id == R.id.navigation_mic) ||
                        (id == R.id.navigation_mub) ||
                        (id == R.id.navigation_muv)) {
                    title = String.valueOf(menuItem.getTitle());
                }
                // When the id is not in the menu, the content still changes, but no item is
                // checked and the app name stays as the title.
                menuItem.setChecked(true);
            }
            if (actionBar != null) {
                if (!TextUtils.isEmpty(title)) {
                    actionBar.u(title);
                }
                actionBar.s("");
            }
            expandAppBar();
        }
    }

    /**
     * Returns false for an empty or unrecognized config value. The Facebook branch also needs the
     * ad to report loaded, because its field is set as soon as loading starts.
     */
    public boolean isInterstitialReady(){
        boolean isAdReady = false;
        switch (RemoteConfig.getInstance().getString("default_interstitial_ads_main_activity")) {
            case "admob":
                isAdReady = admobInterstitial != null;
                break;
            case "facebook":
                isAdReady = facebookInterstitial != null && facebookInterstitial.isAdLoaded();
                break;
            case "ironSource":
                isAdReady = IronSource.isInterstitialReady();
                break;
        }
        return isAdReady;
    }

    /**
     * Does nothing for ad-free users or an unknown network value. An empty remote ad unit ID falls
     * back to the AppConfig default. Tablets get the taller size: 90 instead of 50 for Facebook,
     * LARGE instead of BANNER for ironSource. The final true passed to BannerAds separates this
     * slot from the top one, which passes false.
     */
    public void loadBottomBanner() {
        if(!AppPreferences.isAdFree(this)) {
            switch (RemoteConfig.getInstance().getString("default_banner_ads_main_activity")) {
                case "admob":
                    admobBottomBanner = new com.google.android.gms.ads.AdView(this);
                    String bannerID = RemoteConfig.getInstance()
                            .getString("admob_banner_id_main_activity");
                    if(TextUtils.isEmpty(bannerID)){
                        bannerID = AppConfig.getDefaultAdmobBannerId();
                    }
                    BannerAds.loadAdmobBanner(this, admobBottomBanner, bannerID, true);
                    break;
                case "facebook":
                    String fbBannerID = RemoteConfig.getInstance().getString(
                            "facebook_banner_id_main_activity");
                    if(TextUtils.isEmpty(fbBannerID)){
                        fbBannerID = AppConfig.getDefaultFacebookBannerId();
                    }
                    AdSize fbAdSize = (AppUtils.isTablet(this)) ? AdSize.BANNER_HEIGHT_90 :
                            AdSize.BANNER_HEIGHT_50;
                    facebookBottomBanner = new AdView(this, fbBannerID, fbAdSize);
                    BannerAds.loadFacebookBanner(this, facebookBottomBanner, true);
                    break;
                case "ironSource":
                    String iSBannerID = RemoteConfig.getInstance()
                            .getString("ironSource_banner_id_main_activity");
                    if(TextUtils.isEmpty(iSBannerID)){
                        iSBannerID = AppConfig.getDefaultIronSourceBannerId();
                    }
                    ISBannerSize size = AppUtils.isTablet(this) ? ISBannerSize.LARGE :
                            ISBannerSize.BANNER;
                    ironSourceBottomBanner = IronSource.createBanner(this, size);
                    BannerAds.loadIronSourceBanner(this,ironSourceBottomBanner,iSBannerID,true);
                    break;
            }
        }
    }

    /**
     * Same flow as loadBottomBanner, using the "_top" config keys and false as the final BannerAds
     * argument. The ironSource ID key here has no "_top" suffix, so both slots read the same
     * ironSource ID setting.
     */
    public void loadTopBanner() {
        if(!AppPreferences.isAdFree(this)) {
            switch (RemoteConfig.getInstance().getString("default_banner_ads_main_activity_top")) {
                case "admob":
                    admobTopBanner = new com.google.android.gms.ads.AdView(this);
                    String bannerID = RemoteConfig.getInstance()
                            .getString("admob_banner_id_main_activity_top");
                    if(TextUtils.isEmpty(bannerID)){
                        bannerID = AppConfig.getDefaultAdmobBannerId();
                    }
                    BannerAds.loadAdmobBanner(this, admobTopBanner, bannerID, false);
                    break;
                case "facebook":
                    String fbBannerID = RemoteConfig.getInstance().getString(
                            "facebook_banner_id_main_activity_top");
                    if(TextUtils.isEmpty(fbBannerID)){
                        fbBannerID = AppConfig.getDefaultFacebookBannerId();
                    }
                    AdSize fbAdSize = (AppUtils.isTablet(this)) ? AdSize.BANNER_HEIGHT_90 :
                            AdSize.BANNER_HEIGHT_50;
                    facebookTopBanner = new AdView(this, fbBannerID, fbAdSize);
                    BannerAds.loadFacebookBanner(this, facebookTopBanner, false);
                    break;
                case "ironSource":
                    String iSBannerID = RemoteConfig.getInstance()
                            .getString("ironSource_banner_id_main_activity");
                    if (TextUtils.isEmpty(iSBannerID)) {
                        iSBannerID = AppConfig.getDefaultIronSourceBannerId();
                    }
                    ISBannerSize size = AppUtils.isTablet(this) ? ISBannerSize.LARGE :
                            ISBannerSize.BANNER;
                        ironSourceTopBanner = IronSource.createBanner(this, size);
                        BannerAds.loadIronSourceBanner(this, ironSourceTopBanner, iSBannerID, false);
                    break;
            }
        }
    }

    /**
     * Returns early for ad-free users or when an interstitial is already ready, so a loaded ad is
     * never replaced. The context argument is only used by the AdMob callbacks to record load
     * results in AppPreferences; the loads themselves use this activity.
     */
    public void loadInterstitial(Context context) {
        if(!AppPreferences.isAdFree(this) &&
                !isInterstitialReady()) {
            switch (RemoteConfig.getInstance().getString("default_interstitial_ads_main_activity")) {

                case "admob":
                    String interstitialID = RemoteConfig.getInstance()
                            .getString("admob_interstitial_id_main_activity");
                    if(TextUtils.isEmpty(interstitialID)){
                        interstitialID = AppConfig.getDefaultAdmobInterstitialId();
                    }
                    // Loading is asynchronous; admobInterstitial stays null until onAdLoaded runs,
                    // so isInterstitialReady reports false in the meantime.
                    InterstitialAd.load(this, interstitialID,
                            new AdRequest.Builder().build(),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError
                                                                     loadAdError) {
                                    admobInterstitial = null;
                                    AppPreferences.markInterstitialAdFailed(context);
                                }

                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    admobInterstitial = interstitialAd;
                                    AppPreferences.markInterstitialAdLoaded(context);
                                }
                            });
                    break;
                case "facebook":
                    // Reached only when the ready check above failed, so any Facebook instance
                    // here is unloaded or failed. It is destroyed before a fresh one is created
                    // with the current ID.
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }
                    String interstitialFacebookID = RemoteConfig.getInstance()
                            .getString("facebook_interstitial_id_main_activity");
                    if(TextUtils.isEmpty(interstitialFacebookID)){
                        interstitialFacebookID = AppConfig.getDefaultFacebookInterstitialId();
                    }
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(
                            this, interstitialFacebookID);
                    BannerAds.loadFacebookInterstitial(this, facebookInterstitial);
                    break;
                case "ironSource":
                    // ironSource keeps its interstitial inside the SDK, so no field is stored
                    // here.
                    BannerAds.loadIronSourceInterstitial(this);
                    break;
            }
        }
    }

    /**
     * Does nothing before onCreate has assigned appBar.
     */
    public void expandAppBar() {
        if (appBar != null) {
            appBar.d(true, true, true);
        }
    }

    /**
     * Runs on every onResume, so new RemoteConfig values reach the menu without recreating the
     * activity. Missing items are skipped.
     */
    public void updateNavigationMenu() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            MenuItem homeItem = navigationView.getMenu().findItem(R.id.navigation_home);
            MenuItem mavItem = navigationView.getMenu().findItem(R.id.navigation_mav);
            MenuItem micItem = navigationView.getMenu().findItem(R.id.navigation_mic);
            MenuItem mubItem = navigationView.getMenu().findItem(R.id.navigation_mub);
            MenuItem muvItem = navigationView.getMenu().findItem(R.id.navigation_muv);
            if (mavItem != null) {
                mavItem.setVisible(RemoteConfig.getInstance().getBoolean("is_enable_mav_module"));
            }
            if (micItem != null) {
                micItem.setVisible(RemoteConfig.getInstance().getBoolean("is_enable_mic_module"));
            }
            if (mubItem != null) {
                mubItem.setVisible(RemoteConfig.getInstance().getBoolean("is_enable_mub_module"));
            }
            if (muvItem != null) {
                muvItem.setVisible(RemoteConfig.getInstance().getBoolean("is_enable_muv_module"));
                // When enabled, the muv title becomes the two string resources joined as "first |
                // second".
                if(AppConfig.isTamEnabled()){
                    muvItem.setTitle(String.format("%s | %s",
                            getString(R.string.title_muv),
                            getString(R.string.title_tam)));
                }
            }
            // The home icon and title change only when the config value is "news", ignoring case.
            // Any other value leaves them as they are and does not undo an earlier change.
            if (homeItem != null) {
                if(RemoteConfig.getInstance().getString("app_bottom_nav_home_icon").equalsIgnoreCase(
                        "news")){
                    homeItem.setIcon(R.drawable.ic_news_outline_24dp);
                }
                if(RemoteConfig.getInstance().getString(
                        "app_bottom_nav_home_title")
                        .equalsIgnoreCase(
                        "news")){
                    homeItem.setTitle(getString(R.string.title_news));
                }
            }
        }
    }

    /**
     * Returns whether a show was started, not whether the ad was actually displayed. An unknown
     * network value or an unready ad returns false. For AdMob, true is returned right after
     * show(), before any callback runs.
     */
    public boolean showInterstitial(Activity context) {
        boolean isShown = false;
        switch (RemoteConfig.getInstance().getString("default_interstitial_ads_main_activity")) {
            case "admob":
                if(admobInterstitial != null){
                    admobInterstitial.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(
                                        @NonNull AdError adError) {
                                    // A failed show is recorded as closed, but admobInterstitial
                                    // stays set, so the same ad still counts as ready.
                                    AppPreferences.markInterstitialAdClosed(context);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the field once the ad is on screen makes
                                    // isInterstitialReady false again, so a later loadInterstitial
                                    // fetches a new ad.
                                    admobInterstitial = null;
                                    AppPreferences.markInterstitialAdOpened(context);
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AppPreferences.markInterstitialAdClosed(context);
                                }
                            });
                    admobInterstitial.show(context);
                    isShown = true;
                }
                break;
            case "facebook":
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        // For Facebook, the result is whatever show() returns.
                        isShown = facebookInterstitial.show();
                    }
                }
                break;
            case "ironSource":
                if (IronSource.isInterstitialReady()) {
                    String iSInterstitialID = RemoteConfig
                            .getInstance().getString(
                                    "ironSource_interstitial_id_main_activity");
                    if (TextUtils.isEmpty(iSInterstitialID)) {
                        iSInterstitialID = AppConfig.getDefaultIronSourceInterstitialId();
                    }
                    // Checked again because the AppConfig default may itself be empty; in that
                    // case the call without a placement ID is used.
                    if (!TextUtils.isEmpty(iSInterstitialID)) {
                        IronSource.showInterstitial(iSInterstitialID);
                    } else {
                        IronSource.showInterstitial();
                    }
                    isShown = true;
                }
                break;
        }
        return isShown;
    }

    @Override
    public void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Objects.equals boxes both ints here, which has the same effect as comparing them with
        // ==. Only request code 202 is forwarded to AppPreferences.
        if (Objects.equals(requestCode, 202)){
            AppPreferences.handleRequestResult(this);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        // When this START-gravity check passes, the press is consumed by drawer.c() and none of
        // the home or exit steps run.
        View startDrawer = drawer.e(GravityCompat.START);
        if (startDrawer != null && DrawerLayout.n(startDrawer)) {
            drawer.c();
        } else {
            // From any other content entry, back goes to home instead of leaving, so exit only
            // starts from home.
            if (!isHomeSelected) {
                selectNavigationItem(R.id.navigation_home);
            } else {
                // Second press on home. ExitTask runs on its own single thread with the
                // application context. Calling shutdown() still lets the already submitted task
                // finish. A one-time WorkManager request for TemplateClients is queued before the
                // activity finishes through super.onBackPressed().
                if (exitConfirmed) {
                    Context applicationContext = getApplicationContext();
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new ExitTask(applicationContext, 1));
                    executor.shutdown();
                    WorkManager
                            .getInstance(this)
                            .beginWith(Collections.singletonList(
                                    new OneTimeWorkRequest.Builder(TemplateClients.class).build()))
                            .enqueue();
                    super.onBackPressed();
                } else {
                    // "is_popup_app_rater" defaults to true and is cleared right away, so this
                    // method runs the rating checks at most once for the stored preferences.
                    boolean isAppRaterEnabled = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE) .
                            getBoolean("is_popup_app_rater",true);
                    if (isAppRaterEnabled) {
                        getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE) .edit() .
                                putBoolean("is_popup_app_rater",false).apply();
                        boolean isDisableRate = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE) .
                                getBoolean("is_disable_app_rater",false);
                        if(!isDisableRate) {
                            AppRater appRater = new AppRater(this);
                            boolean isExitAppRater = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE).
                                    getBoolean("is_disable_app_rater", false);
                            if (!isExitAppRater) {
                                // The counter starts at 0 and is incremented and saved before the
                                // thresholds are compared.
                                long launch_count = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE)
                                        .getLong("app_rater_launch_count", 0);
                                launch_count++;
                                getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE).edit().
                                        putLong("app_rater_launch_count", launch_count).apply();
                                long date_firstLaunch = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE)
                                        .getLong("app_rater_date_first_launch", 0);
                                // A stored 0 means no first-launch date yet, so the current time
                                // is saved and used as the start of the waiting period.
                                if (date_firstLaunch == 0) {
                                    date_firstLaunch = System.currentTimeMillis();
                                    getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE).edit().
                                            putLong("app_rater_date_first_launch", date_firstLaunch).apply();
                                }
                                long days_until_prompt =
                                        RemoteConfig.getInstance().
                                                getLong("app_rater_days_until_prompt");
                                // A negative remote value becomes 1, while 0 is kept. For example,
                                // -5 becomes 1 day and 0 means no waiting.
                                if (days_until_prompt < 0) {
                                    days_until_prompt = 1;
                                }
                                long launches_until_prompt =
                                        RemoteConfig.getInstance().
                                                getLong("app_rater_launches_until_prompt");
                                if (launches_until_prompt < 0) {
                                    launches_until_prompt = 1;
                                }
                                // Both thresholds must pass. For example, with
                                // launches_until_prompt 1 and days_until_prompt 0, the count
                                // reaches 1 ≥ 1 and now ≥ first launch + 0 ms, so the dialog is
                                // built and shown.
                                if (launch_count >= launches_until_prompt) {
                                    if (System.currentTimeMillis() >= date_firstLaunch +
                                            TimeUnit.DAYS.toMillis(days_until_prompt)) {
                                        // Build the non-cancelable rate dialog through the builder's params
                                        androidx.appcompat.app.f_2.a_2 builder =
                                                new androidx.appcompat.app.f_2.a_2(this);
                                        AlertController.b_2 params = builder.a;
                                        params.m = false;
                                        builder.setTitle(getString(R.string.apprater_rate_this_app));
                                        Context dialogContext = params.a;
                                        params.f = dialogContext.getText(R.string.apprater_5_star_rating);
                                        // RateClickListener gets the same AppRater instance whose
                                        // dialog field is assigned below.
                                        builder.setPositiveButton(R.string.apprater_rate,
                                                new RateClickListener(appRater, 0));
                                        RateDismissListener dismissListener = new RateDismissListener();
                                        params.k = dialogContext.getText(R.string.apprater_not_now);
                                        params.l = dismissListener;
                                        appRater.dialog = builder.create();
                                        appRater.dialog.show();
                                    }
                                }
                            }
                        }
                    }
                    // Set whether or not a rating dialog appeared, so the next back press on home
                    // takes the exit path. A runnable built from this activity is then posted to
                    // the main looper with a 3000 ms delay.
                    exitConfirmed = true;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new androidx.fragment.app.g(this, 9), 3000);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so it happens before the layout below
        // is inflated.
        AppUtils.applyTheme(this,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appBar = findViewById(R.id.appbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        L(toolbar);
        actionBar = K();
        toolbar.setOnClickListener(new DialogClickAction(this,1));
        DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        androidx.appcompat.app.b_2 toggle = new androidx.appcompat.app.b_2(
                this, drawer,
                toolbar);
        if (drawer.t == null) {
            drawer.t = new ArrayList<>();
        }
        // Adds the toggle alongside any existing entries rather than replacing them.
        drawer.t.add(toggle);
        // Sync the toggle indicator with the current drawer state
        DrawerLayout toggleDrawer = toggle.b;
        // The toggle's value is 1.0 when this START-drawer check passes and 0.0 otherwise.
        View startDrawer = toggleDrawer.e(GravityCompat.START);
        if (startDrawer != null && DrawerLayout.n(startDrawer)) {
            toggle.e(1.0F);
        } else {
            toggle.e(0.0F);
        }
        View drawerView = toggleDrawer.e(GravityCompat.START);
        int userLearnedDrawer = (drawerView != null && DrawerLayout.n(drawerView)) ? toggle.e :
                        toggle.d;
        // The warning is logged at most once per toggle, because the flag is set right after.
        if (!toggle.f && !toggle.a.a()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon" +
                            " is not visible. You may need to call" +
                            " actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.d(toggle.c, userLearnedDrawer);
        NavigationView navigationView =
                findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A failure anywhere in the header setup is swallowed, so a missing header view or image
        // error never stops onCreate.
        try {
            View header = navigationView.i.b.getChildAt(0);
            if (header != null) {
                ImageView headerImage = header.findViewById(R.id.headerBgImage);
                String menuHeaderImageUrl = RemoteConfig.getInstance().getString("app_menu_header_image_url");
                com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.b(this).c(this);
                // An empty remote URL falls back to the bundled header drawable as the image to
                // load.
                Object model = (TextUtils.isEmpty(menuHeaderImageUrl)) ? R.drawable.header : menuHeaderImageUrl;
                ((m_2) ((m_2) new m_2<>(requestManager.a, requestManager, Drawable.class, requestManager.b)
                        .A(model).j(R.color.drawer_header_image_placeholder))
                        .f(R.drawable.header)).y(headerImage); }
        } catch (Exception e){
        }
        // The saved menu id defaults to home when nothing is stored.
        SharedPreferences prefs = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE);
        int selectedItemId =
                prefs.getInt("navigation_selected_item",
                        R.id.navigation_home);
        selectNavigationItem(selectedItemId);
        // Once the saved entry is shown, the stored selection is set back to home through
        // AppPreferences.
        AppPreferences.setNavigationSelectedItem(this,R.id.navigation_home);
        // Both banners are requested on every create. The interstitial is loaded only when the
        // remote flag is on.
        loadTopBanner();
        loadBottomBanner();
        if(RemoteConfig.getInstance().getBoolean("load_interstitial_ad_main_activity")) {
            loadInterstitial(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in onResume before the ad views are torn down.
        AppPreferences.unregisterPreferenceListener(this, appStateListener);
        destroyTopBanners();
        destroyBottomBanners();
        // The Facebook interstitial is destroyed and cleared so no instance outlives the activity.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    /**
     * AdMob banners are only paused. A slot served by ironSource is destroyed and emptied instead;
     * destroyTopBanners and destroyBottomBanners act on every network in the slot, but only the
     * configured one is non-null.
     */
    @Override
    public void onPause() {
        if (admobTopBanner != null) {
            admobTopBanner.pause();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.pause();
        }
        if("ironSource".equals(
                RemoteConfig.getInstance().getString("default_banner_ads_main_activity_top"))) {
            destroyTopBanners();
        } if("ironSource".equals(
                RemoteConfig.getInstance().getString("default_banner_ads_main_activity"))) {
            destroyBottomBanners();
        }
        super.onPause();
        // The SDK is told about the pause after super.onPause(); onResume calls
        // IronSource.onResume to match.
        IronSource.onPause(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each menu item is tinted only when the inflated menu contains it.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            AppUtils.tintMenuItem(this,searchMenuItem);
        }
        MenuItem searchViewMenuItem = menu.findItem(R.id.action_search_view);
        if (searchViewMenuItem != null) {
            AppUtils.tintMenuItem(this,searchViewMenuItem);
        }
        MenuItem favMenuItem = menu.findItem(R.id.action_favorite);
        if (favMenuItem != null) {
            // The favorite item is hidden on this screen but still tinted.
            favMenuItem.setVisible(false);
            AppUtils.tintMenuItem(this,favMenuItem);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Unless skipped, a runnable built from this activity is posted after
        // AppConfig.getRestartDelay() milliseconds. The TimeUnit conversion from milliseconds to
        // milliseconds returns the same number.
        if(!skipInterstitialOnRestart) {
            long delayMilliSeconds = AppConfig.getRestartDelay();
            Handler h = new Handler();
            Runnable r = new c2_2(this, 9);
            h.postDelayed(r, TimeUnit.MILLISECONDS.
                    toMillis(delayMilliSeconds));
        }
        // A ready ad is shown only when the AppConfig flag is on and the app was in the
        // background. Otherwise the remote flag decides whether to reload and clear the skip flag.
        // In the ready branch, loadInterstitial checks readiness itself and returns without
        // loading.
        if(isInterstitialReady()) {
            if (AppConfig.isShowInterstitialOnRestart() &&
                    AppLifecycleObserver.wasInBackground) {
                showInterstitial(this);
            } else {
                if(RemoteConfig.getInstance().getBoolean("load_interstitial_ad_on_restart")){
                    if(!skipInterstitialOnRestart){
                        loadInterstitial(this);
                    }
                    skipInterstitialOnRestart = false;
                }
            }
        } else {
            if(RemoteConfig.getInstance().getBoolean("load_interstitial_ad_on_restart")){
                if(!skipInterstitialOnRestart) {
                    loadInterstitial(this);
                }
                skipInterstitialOnRestart = false;
            }
        }
    }

    @Override
    public void onResume() {
        // onResume runs after onRestart, so the skip flag cleared at the end here has already been
        // read by any restart in this cycle.
        super.onResume();
        AppPreferences.registerPreferenceListener(this, appStateListener);
        if (admobTopBanner != null) {
            admobTopBanner.resume();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.resume();
        }
        IronSource.onResume(this);
        // Refreshes menu visibility and labels from the current RemoteConfig values each time the
        // screen comes back.
        updateNavigationMenu();
        skipInterstitialOnRestart = false;
    }

    @Override
    public Class<?> getCurrentActivityClass() {
        // Reports this exact class rather than getClass(), so a subclass would still return
        // MyMainActivity.
        return MyMainActivity.class;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Action entries such as share or settings go through the same method, and every selection
        // returns true.
        selectNavigationItem(item.getItemId());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
