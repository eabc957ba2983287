/*
 * Owns bottom and fullscreen banner views from several ad networks and ties them to the activity
 * lifecycle. onCreate inflates the subclass layout and loads one bottom banner whose network
 * remote config picks. onPause and onResume pause, hide, resume or show the banners that exist,
 * and onDestroy tears them down. A kind-0 BannerPrefListener registered in onResume and removed in
 * onDestroy calls destroyBottomBanners and destroyFullscreenBanners when the temporary-hide
 * preference changes. Subclasses supply the layout through getLayoutId.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w1_2;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.startapp.sdk.ads.banner.Banner;

import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;
import config.RemoteConfigStore;

public abstract class BaseBannerActivity extends BaseActivity {

    /**
     * Kind 0 makes the listener cast its target to this class; the one instance is passed to every
     * register and unregister call so both reach the same listener.
     */
    public final BannerPrefListener prefListener = new BannerPrefListener(this, 0);

    public ActionBar actionBar;

    /**
     * Bottom banner slots; loadEntryDetailBanner fills at most one per call, chosen by the
     * configured network, and the rest stay null.
     */
    public AdView admobBanner;
    public com.facebook.ads.AdView facebookBanner;
    public Banner startAppBanner;
    public IronSourceBannerLayout ironSourceBanner;

    /**
     * Fullscreen banner slots, released by destroyFullscreenBanners and paused, hidden, resumed or
     * shown with the lifecycle.
     */
    public AdView admobFullscreenBanner;
    public com.facebook.ads.AdView facebookFullscreenBanner;
    public Banner startAppFullscreenBanner;
    public IronSourceBannerLayout ironSourceFullscreenBanner;

    /**
     * A value of 0 or below makes onCreate skip layout, toolbar, action bar and banner setup
     * entirely.
     */
    public abstract int getLayoutId();

    /**
     * Releases each bottom banner that exists, then empties the bannerLayoutBottom container; a
     * layout without that container yields null, which is tolerated. Only the Facebook reference
     * is set back to null, so afterwards admobBanner and ironSourceBanner still point at their
     * released objects. The StartApp bottom banner is not touched here.
     */
    public final void destroyBottomBanners() {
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

        RelativeLayout bannerLayoutBottom = findViewById(R.id.bannerLayoutBottom);

        if (bannerLayoutBottom != null) {
            bannerLayoutBottom.removeAllViews();
        }
    }

    /**
     * Same teardown for the fullscreen slots; the StartApp fullscreen banner gets no SDK call and
     * only has its reference cleared, while the Facebook one is both destroyed and cleared.
     */
    public final void destroyFullscreenBanners() {
        if (admobFullscreenBanner != null) {
            admobFullscreenBanner.destroy();
        }

        if (facebookFullscreenBanner != null) {
            facebookFullscreenBanner.destroy();
            facebookFullscreenBanner = null;
        }

        if (startAppFullscreenBanner != null) {
            startAppFullscreenBanner = null;
        }

        if (ironSourceFullscreenBanner != null) {
            IronSource.destroyBanner(ironSourceFullscreenBanner);
        }

        RelativeLayout bannerLayoutFullscreen = findViewById(R.id.bannerLayoutFullscreen);

        if (bannerLayoutFullscreen != null) {
            bannerLayoutFullscreen.removeAllViews();
        }
    }

    public final void loadEntryDetailBanner() {
        // Subscribers get no banner: returning here leaves every bottom slot null.
        if (AppPreferences.hasSubscription(this)) {
            return;
        }

        // The network name from remote config picks one of four loaders; any other value loads
        // nothing.
        switch (RemoteConfigStore.getInstance().getString("default_banner_ads_entry_detail")) {
            case "facebook":
                String facebookBannerId = RemoteConfigStore.getInstance().getString("facebook_banner_id_entry_detail");
                // A per-screen placement id wins when set; an empty value falls back to the
                // app-wide default id from RemoteConfig. The ironSource and AdMob branches follow
                // the same rule.
                facebookBannerId = TextUtils.isEmpty(facebookBannerId) ? RemoteConfig.facebookBannerId() : facebookBannerId;
                // Tablets get the 90-high Facebook banner and phones the 50-high one; the
                // ironSource branch makes the matching LARGE or BANNER choice.
                AdSize adSize = AppUtils.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                facebookBanner = new com.facebook.ads.AdView(this, facebookBannerId, adSize);
                BannerAds.loadFacebookBanner(this, facebookBanner, true);
                break;

            case "startIO":
                startAppBanner = new Banner(this);
                // Every loader in this switch receives the activity, the new view and true as its
                // final argument.
                BannerAds.loadStartAppBanner(this, startAppBanner, true);
                break;

            case "ironSource":
                String ironSourceBannerId = RemoteConfigStore.getInstance().getString("ironSource_banner_id_entry_detail");
                ironSourceBannerId = TextUtils.isEmpty(ironSourceBannerId) ? RemoteConfig.ironSourceBannerId() : ironSourceBannerId;
                ironSourceBanner = IronSource.createBanner(this, AppUtils.isTablet(this) ? ISBannerSize.LARGE : ISBannerSize.BANNER);
                BannerAds.loadIronSourceBanner(this, ironSourceBanner, ironSourceBannerId, true);
                break;

            case "admob":
                admobBanner = new AdView(this);
                String admobBannerId = RemoteConfigStore.getInstance().getString("admob_banner_id_entry_detail");
                admobBannerId = TextUtils.isEmpty(admobBannerId) ? RemoteConfig.admobBannerId() : admobBannerId;
                BannerAds.loadAdmobBanner(this, admobBanner, admobBannerId, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLayoutId is called twice here; the second call supplies the layout that
        // setContentView inflates.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());

            Toolbar toolbar = findViewById(R.id.toolbar);

            if (toolbar != null) {
                // A failure while installing the toolbar is swallowed so the activity still
                // starts; actionBar then holds whatever getSupportActionBar returns, possibly
                // null.
                try {
                    super.setSupportActionBar(toolbar);
                } catch (Exception ignore) {}
            }

            actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.m(true);
                actionBar.p(true);
            }

            // The bottom banner is requested once per creation, and only when a layout was set.
            loadEntryDetailBanner();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_entry_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the banners are torn down means no later preference change reaches
        // this activity through prefListener.
        AppPreferences.unregisterPreferenceListener(this, prefListener);
        destroyBottomBanners();
        destroyFullscreenBanners();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_font_size) {
            // The stored font size is a string parsed to an int and used as the preselected index
            // into pref_font_size_titles; a non-numeric value throws NumberFormatException here.
            final int index = Integer.parseInt(AppPreferences.getEntryDetailFontSize(this));
            (new AlertDialog.Builder(this)).setTitle(R.string.pref_title_item_font_size)
                    .setSingleChoiceItems(getResources().getStringArray(R.array.pref_font_size_titles), index, new OptionDialogClickListener(this, index, 0))
                    .create().show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (admobBanner != null) {
            admobBanner.pause();
        }

        if (admobFullscreenBanner != null) {
            admobFullscreenBanner.pause();
        }

        if (startAppBanner != null) {
            startAppBanner.hideBanner();
        }

        if (startAppFullscreenBanner != null) {
            startAppFullscreenBanner.hideBanner();
        }

        // When the entry-detail network is ironSource, the bottom banners are destroyed on every
        // pause instead of paused; fullscreen banners are only paused or hidden.
        if ("ironSource".equals(RemoteConfigStore.getInstance().getString("default_banner_ads_entry_detail"))) {
            destroyBottomBanners();
        }

        // super.onPause runs after the banner calls and before IronSource.onPause, so the SDK is
        // told last.
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_font_size);

        if (item != null) {
            AppUtils.styleMenuItem(this, item);
        }

        item = menu.findItem(R.id.menu_share);

        if (item != null) {
            AppUtils.styleMenuItem(this, item);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        long delayMillis = RemoteConfig.onShowBannerDelayMillis();
        // The no-argument Handler binds to the calling thread's looper, the main thread for a
        // lifecycle callback, so the task runs there after the remote-config delay.
        final Handler handler = new Handler();
        handler.postDelayed(new w1_2(this, 18), TimeUnit.MILLISECONDS.toMillis(delayMillis));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on each resume, before banners are resumed, so a hide-flag change while the
        // activity is visible is handled.
        AppPreferences.registerPreferenceListener(this, prefListener);

        if (admobBanner != null) {
            admobBanner.resume();
        }

        if (admobFullscreenBanner != null) {
            admobFullscreenBanner.resume();
        }

        if (startAppBanner != null) {
            startAppBanner.showBanner();
        }

        if (startAppFullscreenBanner != null) {
            startAppFullscreenBanner.showBanner();
        }

        // IronSource hears of the resume after all banner calls, as in onPause where it is also
        // told last.
        IronSource.onResume(this);
    }
}
