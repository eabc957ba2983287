/*
 * Adds ad handling to a player activity that uses a fixed layout. onCreate sets up the toolbar,
 * may start an interstitial load and schedules a banner; both ad modules are named by remote
 * config keys. A preference listener is registered in each onResume and removed in onDestroy,
 * onPause tears down ironSource banners, and onRestart schedules the banner again and may show an
 * interstitial. Back presses can be taken over by an interstitial.
 */
package app.webplayer;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.AppLifecycleObserver;
import com.valtatec.app.R;

import java.util.concurrent.TimeUnit;

import ads.AdSettings;
import ads.AppPreferences;
import ads.AppUtils;
import app.tasks2.DispatchRunnable;
import config.RemoteConfig;

public abstract class AdActivity extends BasePlayerActivity {

    /**
     * DEFAULT_FLAG can be used here, before its declaration, because it is a compile-time constant
     * inlined as 0.
     */
    public final PrefChangeListener lifecycleObserver =
            new PrefChangeListener(this, DEFAULT_FLAG);

    public static final int DEFAULT_FLAG = 0;

    public ActionBar actionBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_module_ss;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.p(true);
            actionBar.n(true);
        }

        // Load interstitial
        loadInterstitialIfNeeded();

        // Load banner ad
        String bannerModule = getBannerModule();
        loadBannerDelayed(bannerModule, isIronSource(bannerModule));
    }

    public final String getBannerModule() {
        return RemoteConfig.getInstance().getString("default_banner_ads_module_ss");
    }

    /**
     * Returns whatever isInterstitialReady reports for the module named by
     * default_interstitial_ads_module_ss.
     */
    public final boolean isInterstitialEnabled() {
        return isInterstitialReady(RemoteConfig.getInstance().getString("default_interstitial_ads_module_ss"));
    }

    public final void loadInterstitialIfNeeded() {
        // A load starts only when that check is false, so an interstitial that is already ready is
        // not loaded again.
        if (!isInterstitialEnabled()) {
            loadInterstitial(this, RemoteConfig.getInstance().getString("default_interstitial_ads_module_ss"));
        }
    }

    public final boolean showInterstitialIfReady() {
        return showInterstitial(this, RemoteConfig.getInstance().getString("default_interstitial_ads_module_ss"));
    }

    public boolean backPressed = false;

    @Override
    public final void onBackPressed() {
        // Set on every back press, even when an ad then takes over instead of leaving the screen.
        backPressed = true;
        boolean showAd = AdSettings.showInterstitialOnBack();
        // If the ad is shown, returning skips super.onBackPressed, so the screen stays open behind
        // the ad; when the setting is off, && short-circuits and showInterstitialIfReady is never
        // called.
        if (showAd && showInterstitialIfReady()) {
            return;
        } else {
            super.onBackPressed();
            AppUtils.afterBackPressed(this);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem qMenuItem = menu.findItem(R.id.action_search_view);
        if (qMenuItem != null) {
            AppUtils.setupSearchMenuItem(this, qMenuItem);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listen for preference changes
        AppPreferences.registerPreferenceListener(this, lifecycleObserver);

    }


    @Override
    public final void onPause() {

        String bannerModule = getBannerModule();
        // Banners are destroyed only when the configured module is exactly ironSource, and this
        // happens before super.onPause runs.
        if ("ironSource".equals(bannerModule)) {
            destroyBottomBanners();
        }

        super.onPause();

        // The IronSource SDK lifecycle hook runs on every pause, whatever banner module is
        // configured.
        IronSource.onPause(this);

    }


    @Override
    public final void onRestart() {
        super.onRestart();

        // Banner ad
        long delayInMillis = AdSettings.onShowBannerDelayMillis();
        String bannerModule = getBannerModule();
        // toMillis on a millisecond value returns it unchanged, so a setting of 1500 delays the
        // runnable, built with code 8 and the module name, by 1500 ms.
        new Handler().postDelayed(
                new DispatchRunnable(this, 8, bannerModule),
                TimeUnit.MILLISECONDS.toMillis(delayInMillis)
        );

        // Interstitial ad
        if (AppLifecycleObserver.returnedFromBackground && AdSettings.showInterstitialOnRestart()) {
            if (isInterstitialEnabled()) {
                showInterstitialIfReady();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration made in onResume.
        AppPreferences.unregisterPreferenceListener(this, lifecycleObserver);
        super.onDestroy();
    }

}
