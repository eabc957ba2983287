/*
 * Base activity for media players that reads a JSON stream description from the launching intent's
 * bundle or from saved state and keeps a shared index into its servers. Almost every getter
 * resolves the server at that index in the merged, position-sorted server list and returns one of
 * its web view settings, or a default when there is none. Banner and interstitial ads from Admob,
 * Facebook, IronSource or StartApp are picked by a type string, skipped for subscribers, and
 * paused, resumed and destroyed with the activity lifecycle. openPlayer hands the bundle to the
 * concrete player that fits the server's player type and the stream module, and
 * shouldInterceptRequest2 filters web view requests through block and accept lists. onCreate must
 * run first, because the getters read streamData and the click, download and player-switch paths
 * read bundle.
 */
package app.webplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.w1_2;
import androidx.appcompat.widget.x1_2;
import androidx.fragment.app.z0_2;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.valtatec.app.model.MyItems;
import com.valtatec.app.model.premium.Premium;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.StreamHelper;
import analytics.AnalyticsHelper;
import app.ads.BaseActivity;
import config.RemoteConfig;
import dialogs.EpgDialogFragment;
import app.ui.share.ShareBottomSheet;
import app.listeners.EntryPrefListener;
import app.ads.rewarded.PremiumDialogFragment;
import share.SharePlatform;

/**
 * Subclasses supply the layout through getLayoutId; a value of zero or less makes onCreate finish
 * the activity before any bundle or stream data is read, so every getter then sees a null
 * streamData.
 */
public abstract class BasePlayerActivity extends BaseActivity {
    /**
     * Static, so every player instance in the process shares it. It comes from key
     * "current_server_index" in onCreate and restoreState, and openPlayer writes it back so the
     * next player starts on the same server. It indexes the merged, sorted list from getServers,
     * not the raw streamData.servers list.
     */
    public static int currentServerIndex;
    /**
     * Stream data model variables.
     */
    public StreamData streamData;

    /**
     * Bundle variables
     */
    public Bundle bundle;
    /**
     * Set from the "is_go_home" intent extra on a fresh launch, or from saved state. While it is
     * true, loadInterstitial loads nothing and only clears isInterstitialLoaded.
     */
    public boolean isGoHome;
    /**
     * Set to true as the last step of onPause and back to false in onResume, after the ads and
     * IronSource have been resumed.
     */
    public boolean isPaused;
    /**
     * Restored only from saved state and written in onSaveInstanceState. A fresh launch leaves it
     * false, whatever the intent carries.
     */
    public boolean isFullscreen;
    /**
     * Read from the "is_interstitial_loaded" intent extra and not from saved state. When true, the
     * next loadInterstitial call loads nothing and resets it to false, so the skip applies to one
     * call only.
     */
    public boolean isInterstitialLoaded;

    /**
     * Banner ad containers
     */
    public AdView topAdView;
    /**
     * Only bottomAdView is created here, in loadBanner("admob"). All three Admob views are paused
     * in onPause, resumed in onResume and destroyed by the destroy methods, each guarded by a null
     * check.
     */
    public AdView bottomAdView;
    public AdView fullscreenAdView;

    /**
     * Only the bottom banner is created here, sized LARGE on tablets and BANNER otherwise. The
     * destroy methods release each banner through IronSource.destroyBanner and keep the field.
     */
    public IronSourceBannerLayout topIronSourceBanner;
    public IronSourceBannerLayout bottomIronSourceBanner;
    public IronSourceBannerLayout fullscreenIronSourceBanner;

    /**
     * Each Facebook view is set to null after destroy(), so a second destroy call such as
     * destroyBanners followed by onDestroy skips it.
     */
    public com.facebook.ads.AdView topFacebookAdView;
    public com.facebook.ads.AdView bottomFacebookAdView;
    public com.facebook.ads.AdView fullscreenFacebookAdView;

    /**
     * StartApp banners are hidden in onPause and shown again in onResume instead of being paused.
     * Of the three, only the fullscreen one is set to null on destroy.
     */
    public Banner topStartAppBanner;
    public Banner bottomStartAppBanner;
    public Banner fullscreenStartAppBanner;

    /**
     * Interstitial Ad
     */
    public final StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Set from the load callback and set back to null when loading fails and again once the ad
     * goes on screen. A non-null value is therefore what isInterstitialReady("admob") and
     * showInterstitial treat as ready to show.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Replaced on every Facebook load, after the previous instance is destroyed, and destroyed in
     * onDestroy.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Handler
     */
    public Handler autoLoadHandler;
    /**
     * autoLoadHandler holds the task that scheduleAutoLoad posts. Both handlers have their pending
     * callbacks and messages removed and are set to null in onDestroy, before any banner is torn
     * down.
     */
    public Handler destroyHandler;

    /**
     * Set this to true to reload the stream source.
     */
    public boolean needsReload;

    /**
     * Registered with AppPreferences on every onResume and unregistered in onDestroy.
     */
    public final EntryPrefListener lifecycleCallback = new EntryPrefListener(this, 1);

    /**
     * onCreate calls this twice, once to check it and once to inflate. It must return a positive
     * layout resource id, or the activity finishes at once.
     */
    public abstract int getLayoutId();

    /**
     * Check if an interstitial of the given ad type is ready. The Admob interstitial
     * is set to null once it is shown.
     *
     * @param adType ad type
     * @return boolean
     */
    public final boolean isInterstitialReady(String adType) {
        // Accepts the keys "startIO", "ironSource", "admob" and "facebook"; any other string
        // returns false. A null adType throws NullPointerException, because a switch on a String
        // calls its hashCode.
        switch (adType) {
            case "startIO":
                return startAppAd != null && startAppAd.isReady();
            case "ironSource":
                // IronSource readiness is a static query to the SDK and does not depend on any
                // field of this activity.
                return IronSource.isInterstitialReady();
            case "admob":
                return admobInterstitial != null;
            case "facebook":
                return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
            default:
                return false;
        }
    }

    /**
     * The url goes through AppUtils.resolveUrl together with its server. An empty string is
     * returned when there is no current server or its url is empty. updateStreamData can replace
     * this url with the "b_url" value from a bundle.
     */
    public final String getUrl() {
        final Server server = getCurrentServer();
        if (server != null && !TextUtils.isEmpty(server.url)) {
            return AppUtils.resolveUrl(server, server.url);
        }
        return "";
    }

    /**
     * The four module checks compare case-insensitively, so "mav", "Mav" and "MAV" all match. A
     * null streamData or module gives false, which lets openPlayer fall through without setting a
     * class.
     */
    public final boolean isMav() {
        return streamData != null && "MAV".equalsIgnoreCase(streamData.module);
    }

    public final boolean isMic() {
        return streamData != null && "MIC".equalsIgnoreCase(streamData.module);
    }

    public final boolean isMub() {
        return streamData != null && "MUB".equalsIgnoreCase(streamData.module);
    }

    public final boolean isMuv() {
        return streamData != null && "MUV".equalsIgnoreCase(streamData.module);
    }

    /**
     * Falls back to "EXO" when there is no current server or its player is blank. openPlayer
     * compares the value case-insensitively with "EXO", "WEB", "YT" and "WEB_FS".
     */
    public final String getPlayer() {
        final Server server = getCurrentServer();
        if (server != null && !TextUtils.isEmpty(server.player)) {
            return server.player;
        }
        return "EXO";
    }

    /**
     * Returns the current server's web view headers as a map.
     *
     * @return Map
     */
    public final HashMap getHeaders() {
        try {
            final HashMap<String, String> headers = new HashMap<>();
            final Server server = getCurrentServer();
            ArrayList<String> headerList = new ArrayList<>();

            if (server != null && server.wvHeaders != null && !server.wvHeaders.isEmpty()) {
                headerList = server.wvHeaders;
            }

            if (!headerList.isEmpty()) {
                for (String item : headerList) {
                    if (!TextUtils.isEmpty(item)) {
                        if (item.contains(":")) {
                            // The limit of 2 keeps every further colon in the value, and trim
                            // removes the spaces around both parts.
                            final String[] array = item.split(":", 2);
                            headers.put(array[0].trim(), array[1].trim());
                        }
                    }
                }
                if (!headers.isEmpty()) return headers;
            }
            return new HashMap<>();
        } catch (Exception ignored) {
        }
        return new HashMap<>();
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getUrlContains() {
        // Returns the server's own list object, or a new empty list when there is none. The next
        // getters return null in that case instead, so their callers must check for null.
        final Server server = getCurrentServer();
        if (server != null && server.urlContains != null && !server.urlContains.isEmpty()) {
            return server.urlContains;
        }
        return new ArrayList<>();
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getWvJs() {
        // Returns null, not an empty list, when the server has no script list. The script getters
        // (wvJs, wvJsOnPf) follow this pattern, as do the CSS getters (wvCssRemove, wvHCssRemove,
        // wvCssQuery) and the header HTML getter (wvHeaderHtml).
        final Server server = getCurrentServer();
        if (server != null && server.wvJs != null && !server.wvJs.isEmpty()) {
            return server.wvJs;
        }
        return null;
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getWvJsOnPf() {
        // Same rule as getWvJs, applied to the wvJsOnPf list.
        final Server server = getCurrentServer();
        if (server != null && server.wvJsOnPf != null && !server.wvJsOnPf.isEmpty()) {
            return server.wvJsOnPf;
        }
        return null;
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getCssRemove() {
        // Same rule, applied to the CSS removal list wvCssRemove.
        final Server server = getCurrentServer();
        if (server != null && server.wvCssRemove != null && !server.wvCssRemove.isEmpty()) {
            return server.wvCssRemove;
        }
        return null;
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getHeaderCssRemove() {
        // Same rule, applied to the wvHCssRemove list.
        final Server server = getCurrentServer();
        if (server != null && server.wvHCssRemove != null && !server.wvHCssRemove.isEmpty()) {
            return server.wvHCssRemove;
        }
        return null;
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getCssQuery() {
        // Same rule, applied to the wvCssQuery list.
        final Server server = getCurrentServer();
        if (server != null && server.wvCssQuery != null && !server.wvCssQuery.isEmpty()) {
            return server.wvCssQuery;
        }
        return null;
    }

    /**
     * Returns List
     *
     * @return List<String>
     */
    public final List<String> getHeaderHtml() {
        // Same rule, applied to the wvHeaderHtml list.
        final Server server = getCurrentServer();
        if (server != null && server.wvHeaderHtml != null && !server.wvHeaderHtml.isEmpty()) {
            return server.wvHeaderHtml;
        }
        return null;
    }

    /**
     * Returns the current server's base url.
     *
     * @return string
     */
    public final String getBaseUrl() {
        // Resolved the same way as getUrl; gives an empty string when there is no current server
        // or its base url is empty.
        final Server server = getCurrentServer();
        if (server != null && !TextUtils.isEmpty(server.baseUrl)) {
            return AppUtils.resolveUrl(server, server.baseUrl);
        }
        return "";
    }

    /**
     * Returns current playing server.
     *
     * @return Server
     */
    public final Server getCurrentServer() {
        // Presence is checked on the raw streamData.servers list, but the index is applied to
        // getServers(). That call merges and sorts the list again on each call and may store the
        // server count. currentServerIndex must lie between 0 and the merged size minus 1, or get
        // throws IndexOutOfBoundsException. The getters that wrap their work in try (getHeaders,
        // getUserAgent, getErrorBackgroundColor and shouldInterceptRequest2) fall back to their
        // defaults in that case.
        return (streamData != null && streamData.servers != null
                && !streamData.servers.isEmpty()) ? getServers().get(currentServerIndex) : null;
    }

    /**
     * The prefix and suffix getters return an empty string when there is no current server or the
     * value is blank, so callers can concatenate the result without a null check.
     */
    public final String getUaPrefix() {
        final Server server = getCurrentServer();
        if (server != null && !TextUtils.isEmpty(server.uaPrefix)) {
            return server.uaPrefix;
        }
        return "";
    }

    public final String getUaSuffix() {
        final Server server = getCurrentServer();
        if (server != null && !TextUtils.isEmpty(server.uaSuffix)) {
            return server.uaSuffix;
        }
        return "";
    }

    /**
     * Returns the User-Agent header of the current server.
     *
     * @return string
     */
    public final String getUserAgent() {
        // Looks up the exact key "User-Agent" in the map from getHeaders. The lookup is
        // case-sensitive, so an entry written as "user-agent: x" is not found and an empty string
        // is returned.
        try {
            final HashMap<String, String> headers = getHeaders();
            if (!headers.isEmpty()) {
                final String value = headers.get("User-Agent");
                if (value != null && !TextUtils.isEmpty(value)) {
                    return value.trim();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns all servers in a list sorted by position.
     *
     * @return List<Server>
     */
    public final List<Server> getServers() {
        // StreamHelper.mergeServers builds the list and ServerPositionComparator, which receives
        // this activity, orders it. The server count preference is written on each call unless the
        // stream has dynamic servers. getCurrentServer calls this method, so every server getter
        // writes that count again. Returns null when there are no servers.
        final boolean isV = streamData != null && streamData.servers != null && !streamData.servers.isEmpty();

        if (isV) {
            List<Server> servers = StreamHelper.mergeServers(streamData.servers);
            Collections.sort(servers, new ServerPositionComparator(this));
            if (!streamData.hasDynamicServers) {
                AppPreferences.setServerCount(this, servers.size());
            }
            return servers;
        }
        return null;
    }

    /**
     * Returns the current server's un-override urls as json.
     *
     * @return String
     */
    public final String getUnOverrideUrls() {
        // The list is trimmed and wrapped by toJsonItems. An empty string is returned when the
        // server has none, or when every entry is empty.
        final Server server = getCurrentServer();
        List<String> arrayList = null;
        if (server != null && server.unOverrideUrls != null && !server.unOverrideUrls.isEmpty()) {
            arrayList = server.unOverrideUrls;
        }
        return toJsonItems(arrayList);
    }

    /**
     * Returns the current server's external browser urls as json.
     *
     * @return String
     */
    public final String getExternalBrowserUrls() {
        // Built exactly like getUnOverrideUrls, but from the server's externalBrowserUrls list.
        final Server server = getCurrentServer();
        List<String> arrayList = null;
        if (server != null && server.externalBrowserUrls != null && !server.externalBrowserUrls.isEmpty()) {
            arrayList = server.externalBrowserUrls;
        }
        return toJsonItems(arrayList);
    }

    /**
     * Check if the fullscreen button should be shown.
     *
     * @return boolean
     */
    public final boolean isFullscreenButtonVisible() {
        // Subscribers always see the button. Other users see it only when the remote flag
        // "is_show_fullscreen_button" is true and the stream's misc settings do not set
        // hideFullscreenButton. For example, flag true with hideFullscreenButton true gives false.
        if (AppPreferences.hasSubscription(this)) {
            return true;
        }
        final boolean isVisible = RemoteConfig.getInstance().getBoolean("is_show_fullscreen_button");
        final boolean isHidden = streamData != null && streamData.misc != null
                && streamData.misc.hideFullscreenButton;
        return isVisible && !isHidden;
    }

    /**
     * Build and load a bottom banner from Admob, Facebook, StartApp or IronSource
     * unless the user has a subscription.
     *
     * @param adType String
     */
    public final void loadBanner(String adType) {
        // Each case stores a new view in the matching bottom field and passes it to BannerAds with
        // true as the last argument. Ad unit ids come first from a module-specific remote key and,
        // when that is empty, from the default in ads.RemoteConfig. An unknown adType does
        // nothing.
        if (AppPreferences.hasSubscription(this)) {
            return;
        }
        switch (adType) {
            case "startIO":
                bottomStartAppBanner = new Banner(this);
                BannerAds.loadStartAppBanner(this, bottomStartAppBanner, true);
                break;
            case "ironSource":
                String id = RemoteConfig.getInstance().getString("ironSource_banner_id_module");
                if (TextUtils.isEmpty(id)) {
                    id = ads.RemoteConfig.getIronSourceBannerId();
                }
                // Tablets get the taller banner size from both IronSource and Facebook: LARGE
                // here, and BANNER_HEIGHT_90 against BANNER_HEIGHT_50 below.
                final ISBannerSize size = AppUtils.isTablet(this) ? ISBannerSize.LARGE : ISBannerSize.BANNER;
                bottomIronSourceBanner = IronSource.createBanner(this, size);
                BannerAds.loadIronSourceBanner(this, bottomIronSourceBanner, id, true);
                break;
            case "admob":
                bottomAdView = new AdView(this);
                id = RemoteConfig.getInstance().getString("admob_banner_id_module");
                if (TextUtils.isEmpty(id)) {
                    id = ads.RemoteConfig.getAdmobBannerId();
                }
                BannerAds.loadAdmobBanner(this, bottomAdView, id, true);
                break;
            case "facebook":
                id = RemoteConfig.getInstance().getString("facebook_banner_id_module");
                if (TextUtils.isEmpty(id)) {
                    id = ads.RemoteConfig.getFacebookBannerId();
                }
                final AdSize adSize = AppUtils.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                bottomFacebookAdView = new com.facebook.ads.AdView(this, id, adSize);
                BannerAds.loadFacebookBanner(this, bottomFacebookAdView, true);
                break;
            default:
                break;
        }
    }

    /**
     * Post the banner task on the main thread, delayed when isRandom is set.
     *
     * @param adType String
     */
    public final void loadBannerDelayed(final String adType, boolean isRandom) {
        // MILLISECONDS.toMillis returns its argument unchanged, so the configured delay is used
        // as-is. For example, 3000 posts the task 3000 ms later, while isRandom false posts it
        // with no delay. The handler is created for this call only and is not kept in a field.
        long delayMillis = ads.RemoteConfig.getAdLoadDelay();
        new Handler(Looper.getMainLooper())
                .postDelayed(new h.q(this, 11, adType), isRandom ? TimeUnit.MILLISECONDS.toMillis(delayMillis) : 0L);
    }

    /**
     * Post the native ad task on the main thread, delayed when isRandom is set.
     *
     * @param adType String
     */
    public final void loadNativeDelayed(final String adType, boolean isRandom) {
        // Same scheduling as loadBannerDelayed, for the native ad task with its adType.
        long delayMillis = ads.RemoteConfig.getAdLoadDelay();
        new Handler(Looper.getMainLooper())
                .postDelayed(new z0_2(this, 9, adType), isRandom ? TimeUnit.MILLISECONDS.toMillis(delayMillis) : 0L);
    }

    /**
     * Post the interstitial task on the main thread, delayed when isRandom is set.
     *
     * @param adType String Ads types
     */
    public final void loadInterstitialDelayed(String adType, boolean isRandom) {
        // Same scheduling again, for the interstitial task with its adType.
        long delayMillis = ads.RemoteConfig.getAdLoadDelay();
        new Handler(Looper.getMainLooper())
                .postDelayed(new p1.p_2(this, 5, adType), isRandom ? TimeUnit.MILLISECONDS.toMillis(delayMillis) : 0L);
    }

    /**
     * Load an interstitial ad unless the user has a subscription, one was already
     * loaded or the activity goes home.
     *
     * @param activity Activity passed to the ad callbacks.
     * @param adType   String ads types
     */
    public final void loadInterstitial(final Activity activity, String adType) {
        // Loading needs three things: no subscription, no interstitial already reported by the
        // launch extra, and no go-home flag. When any of them fails, the else branch only clears
        // isInterstitialLoaded.
        final boolean loadAd = !AppPreferences.hasSubscription(this)
                && !isInterstitialLoaded && !isGoHome;

        if (loadAd) {
            switch (adType) {
                case "startIO":
                    if (startAppAd != null) {
                        BannerAds.loadStartAppInterstitial(this, startAppAd);
                    }
                    break;
                case "ironSource":
                    BannerAds.loadIronSourceInterstitial(this);
                    break;
                case "admob":
                    String id = RemoteConfig.getInstance().getString("admob_interstitial_id_module");
                    if (TextUtils.isEmpty(id)) {
                        id = ads.RemoteConfig.getAdmobInterstitialId();
                    }
                    // The activity passed in, not necessarily this one, receives the load success
                    // and failure marks in AppPreferences. admobInterstitial stays null until the
                    // callback reports a loaded ad.
                    InterstitialAd.load(this, id, new AdRequest.Builder().build(),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    admobInterstitial = null;
                                    AppPreferences.markInterstitialAdFailed(activity);
                                }

                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    admobInterstitial = interstitialAd;
                                    AppPreferences.markInterstitialAdLoaded(activity);
                                }
                            });
                    break;
                case "facebook":
                    // An existing Facebook interstitial is destroyed before a new one is built, so
                    // only one instance is held at a time.
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }
                    id = RemoteConfig.getInstance().getString("facebook_interstitial_id_module");
                    if (TextUtils.isEmpty(id)) {
                        id = ads.RemoteConfig.getFacebookInterstitialId();
                    }
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(this, id);
                    BannerAds.loadFacebookInterstitial(this, facebookInterstitial);
                    break;
                default:
                    break;
            }
        } else {
            isInterstitialLoaded = false;
        }
    }

    /**
     * Show the loaded interstitial of the given ad type.
     *
     * @param activity Activity.
     * @param adType   String
     */
    public final boolean showInterstitial(final Activity activity, String adType) {
        // Returns true once a show has been started. For StartApp and Facebook it returns whatever
        // the show call returns. It returns false when the chosen network has nothing ready or
        // adType is unknown.
        switch (adType) {
            case "startIO":
                if (startAppAd != null && startAppAd.isReady()) {
                    return BannerAds.showStartAppInterstitial(this, startAppAd);
                }
                break;
            case "ironSource":
                if (IronSource.isInterstitialReady()) {
                    // The module-specific placement id is preferred. When both it and the default
                    // id are empty, IronSource shows its default placement.
                    String id = RemoteConfig.getInstance().getString("ironSource_interstitial_id_module");
                    if (TextUtils.isEmpty(id)) {
                        id = ads.RemoteConfig.getIronSourceInterstitialId();
                    }
                    if (!TextUtils.isEmpty(id)) {
                        IronSource.showInterstitial(id);
                    } else {
                        IronSource.showInterstitial();
                    }
                    return true;
                }
                break;
            case "admob":
                if (admobInterstitial != null) {
                    // The callback sets admobInterstitial to null as soon as the ad is on screen,
                    // so a second show does nothing until loadInterstitial succeeds again. Both
                    // dismissal and a failed show mark the ad closed in the given activity.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            admobInterstitial = null;
                            AppPreferences.markInterstitialAdOpened(activity);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AppPreferences.markInterstitialAdClosed(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppPreferences.markInterstitialAdClosed(activity);
                        }
                    });
                    admobInterstitial.show(activity);
                    return true;
                }
                break;
            case "facebook":
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    return facebookInterstitial.show();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Restore the server index and stream data from the bundle.
     *
     * @param savedInstanceState Bundle
     */
    public final void restoreState(Bundle savedInstanceState) {
        // Reads "current_server_index" and "stream_data" directly from the given bundle. A missing
        // index gives 0 and missing or unparsable JSON gives a null streamData. needsReload is
        // cleared so the restored stream is not reloaded at once.
        currentServerIndex = savedInstanceState.getInt("current_server_index");
        needsReload = false;
        streamData = parseStreamData(savedInstanceState);
    }

    /**
     * Apply title, description, thumbnail and url from the given bundle to the
     * stream data and store the updated stream data in the activity bundle.
     */
    public final void updateStreamData(Bundle source) {
        if (streamData != null && !source.isEmpty()) {
            final String title = source.getString("title", "");
            final String description = source.getString("bundle_description", "");
            final String thumb = source.getString("thumb", "");
            final String url = source.getString("b_url", "");
            if (!TextUtils.isEmpty(title)) {
                streamData.title = title;
            }
            final int index = streamData.servers != null ? streamData.servers.indexOf(getCurrentServer()) : -1;
            if (streamData != null) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    if (index >= 0) {
                        // This writes into the raw streamData.servers entry that is the server
                        // getCurrentServer() returns from the merged, sorted list.
                        streamData.servers.get(index).url = url;
                    }
                }
                if (!TextUtils.isEmpty(description)) {
                    streamData.description = description;
                }
                if (!TextUtils.isEmpty(thumb)) {
                    streamData.thumb = thumb;
                    streamData.thumbAlt = thumb;
                    // The thumb is stored under both "thumb" and "thumbFull". "thumbFull" is the
                    // key onClickModuleButton passes into the share bundle.
                    bundle.putString("thumb", thumb);
                    bundle.putString("thumbFull", thumb);
                }
            }
            try {
                // The updated stream is written back under "stream_data", with nulls kept, so
                // parseStreamData on recreation and the player started by openPlayer see the
                // change. A serialization failure leaves the previous JSON in the bundle.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                final String json = gsonBuilder.create().toJson(streamData);
                bundle.putString("stream_data", json);
            } catch (Exception ignored) {
            }
            // After the refresh is marked, one task that receives this activity runs on a
            // single-thread executor. shutdown lets that task finish and then ends the thread.
            AppPreferences.markModuleDetailContentRefresh(this);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Executors.newFixedThreadPool(3);
            new Handler(Looper.getMainLooper());
            executor.execute(new androidx.fragment.app.g(this, 12));
            executor.shutdown();
        }
    }

    /**
     * Returns null when the key is absent, empty or holds JSON that Gson cannot parse, so callers
     * must treat a null streamData as "no stream".
     */
    public final StreamData parseStreamData(Bundle source) {
        try {
            final String json = source.getString("stream_data");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, StreamData.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Parses the remote "app_premium_dialog_json" value again on each call. Returns null when the
     * value is empty or malformed.
     */
    public final Premium getPremium() {
        try {
            final Premium premium = new Gson().fromJson(
                    RemoteConfig.getInstance().getString("app_premium_dialog_json"), Premium.class);
            if (premium != null) {
                return premium;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Color.parseColor accepts forms such as "#202020" or "#80202020" and some color names.
     * Anything else throws IllegalArgumentException, which is caught, so the result is black, as
     * it is when no color is set.
     */
    public final int getErrorBackgroundColor() {
        final int defValue = Color.BLACK;
        try {
            final Server server = getCurrentServer();
            if (server != null && !TextUtils.isEmpty(server.wvBgColorError)) {
                return Color.parseColor(server.wvBgColorError);
            }
        } catch (Exception ignored) {

        }
        return defValue;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.applyBackTransition(this);
    }

    /**
     * The share bundle is built before the view id is checked, so bundle must be non-null even for
     * the back buttons, or getString throws NullPointerException. "b_url" fills two arguments, and
     * "thumbFull" is the thumb kept current by updateStreamData.
     */
    public void onClickModuleButton(View view) {
        final String postId = bundle.getString("post_id", null);
        final Bundle shareBundle = AppUtils.buildShareBundle(postId, bundle.getString("title", ""),
                bundle.getString("b_url"), bundle.getString("thumbFull"), bundle.getString("b_url"),
                getString(R.string.scheme_my_app));

        if (view.getId() == R.id.btn_back || view.getId() == R.id.btnBackProgress) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_more_top
                || view.getId() == R.id.social_more_video_player
                || view.getId() == R.id.social_more) {
            final ShareBottomSheet shareSheet = ShareBottomSheet.newInstance(shareBundle);
            shareSheet.show(getSupportFragmentManager(), shareSheet.y);
        } else if (view.getId() == R.id.share_whatsapp) {
            // Each direct share button builds a fresh ShareBottomSheet and passes the share bundle
            // with the matching platform, without showing the sheet itself.
            new ShareBottomSheet().updateAndShare(this, shareBundle, SharePlatform.valueOf(SharePlatform.WHATSAPP.name()));
        } else if (view.getId() == R.id.share_facebook) {
            new ShareBottomSheet().updateAndShare(this, shareBundle, SharePlatform.valueOf(SharePlatform.FACEBOOK.name()));
        } else if (view.getId() == R.id.share_telegram) {
            new ShareBottomSheet().updateAndShare(this, shareBundle, SharePlatform.valueOf(SharePlatform.TELEGRAM.name()));
        } else if (view.getId() == R.id.share_twitter) {
            new ShareBottomSheet().updateAndShare(this, shareBundle, SharePlatform.valueOf(SharePlatform.TWITTER.name()));
        } else if (view.getId() == R.id.share_message) {
            new ShareBottomSheet().updateAndShare(this, shareBundle, SharePlatform.valueOf(SharePlatform.MESSAGE.name()));
        } else if (view.getId() == R.id.epg_btn) {
            // The EPG dialog opens only when the stream's epgUrl resolves to a non-empty string.
            // The dialog receives the whole activity bundle as its arguments, not the resolved
            // url.
            final String epgUrl = streamData != null && !TextUtils.isEmpty(streamData.epgUrl)
                    ? AppUtils.resolveUrl(null, streamData.epgUrl) : "";
            if (!TextUtils.isEmpty(epgUrl)) {
                final EpgDialogFragment epgDialog = new EpgDialogFragment();
                epgDialog.setArguments(bundle);
                epgDialog.show(getSupportFragmentManager(), epgDialog.y);
            }
        } else if (view.getId() == R.id.download_btn) {
            // Users with premium access download at once. Otherwise the premium dialog is shown or
            // the download starts directly. For example, when subscribe.isShow is false,
            // reward.isShow is true and hideRewardedButton is false, the dialog is shown. With
            // hideRewardedButton true the download starts instead. A null or unparsable premium
            // config counts as enabled with both buttons visible, so the dialog is shown.
            if (AppPreferences.hasPremiumAccess(this)) {
                downloadCurrent();
            } else {
                // The premium dialog is shown unless it is disabled or neither
                // its subscribe nor its reward button would be visible.
                boolean showPremium = true;
                final Premium premium = getPremium();
                // Each getPremium call parses the remote JSON again, so this branch may parse it
                // up to three times.
                if (premium != null ? premium.isEnable : true) {
                    final Premium subscribePremium = getPremium();
                    final boolean isSubscribeShown = subscribePremium == null || subscribePremium.buttons == null
                            || subscribePremium.buttons.subscribe == null
                            || subscribePremium.buttons.subscribe.isShow;
                    if (!isSubscribeShown) {
                        final Premium rewardPremium = getPremium();
                        final boolean isRewardShown = rewardPremium == null || rewardPremium.buttons == null
                                || rewardPremium.buttons.reward == null
                                || rewardPremium.buttons.reward.isShow;
                        final boolean isRewardHidden = streamData != null && streamData.misc != null
                                && streamData.misc.hideRewardedButton;
                        if (!(isRewardShown && !isRewardHidden)) {
                            showPremium = false;
                        }
                    }
                } else {
                    showPremium = false;
                }
                if (showPremium) {
                    final PremiumDialogFragment premiumDialog = PremiumDialogFragment.newInstance(bundle);
                    premiumDialog.show(getSupportFragmentManager(), premiumDialog.y);
                } else {
                    downloadCurrent();
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // StartApp restores its state from the same bundle before the framework restores the
        // views.
        if (startAppAd != null) {
            startAppAd.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and keeps it off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());

            // A fresh launch reads the bundle and flags from the intent and zeroes the season
            // episode, server and dynamic server counts. A recreation instead restores the bundle,
            // isGoHome and isFullscreen from saved state and leaves the counts as they are.
            if (savedInstanceState == null) {
                final Intent intent = getIntent();
                if (intent != null && intent.getExtras() != null) {
                    bundle = intent.getBundleExtra("i_bundle");
                    isGoHome = intent.getBooleanExtra("is_go_home", false);
                    isInterstitialLoaded = intent.getBooleanExtra("is_interstitial_loaded", false);
                }
                AppPreferences.setSeasonEpisodeCount(this, 0);
                AppPreferences.setServerCount(this, 0);
                AppPreferences.setDynamicServerCount(this, 0);
            } else {
                bundle = savedInstanceState.getBundle("key_bundle");
                isGoHome = savedInstanceState.getBoolean("is_go_home", false);
                isFullscreen = savedInstanceState.getBoolean("is_fullscreen");
            }

            // Both paths then take the server index and stream data from the bundle. With no
            // bundle, streamData stays null and every getter returns its default.
            if (bundle != null) {
                currentServerIndex = bundle.getInt("current_server_index");
                streamData = parseStreamData(bundle);
            }
        } else {
            // A missing layout ends the activity without reading the intent or any state.
            finish();
        }
    }

    @Override
    public void onPause() {
        // Admob views are paused and StartApp banners are hidden before super.onPause. IronSource
        // is told after super.onPause, and isPaused is set last.
        if (topAdView != null) topAdView.pause();
        if (bottomAdView != null) bottomAdView.pause();
        if (fullscreenAdView != null) fullscreenAdView.pause();

        if (topStartAppBanner != null) topStartAppBanner.hideBanner();
        if (bottomStartAppBanner != null) bottomStartAppBanner.hideBanner();
        if (fullscreenStartAppBanner != null) fullscreenStartAppBanner.hideBanner();

        super.onPause();
        IronSource.onPause(this);
        isPaused = true;
    }

    @Override
    public void onResume() {
        // Mirrors onPause in reverse order: super first, then the ads, IronSource, the paused
        // flag, and finally the preference listener registration.
        super.onResume();

        if (topAdView != null) topAdView.resume();
        if (bottomAdView != null) bottomAdView.resume();
        if (fullscreenAdView != null) fullscreenAdView.resume();

        if (topStartAppBanner != null) topStartAppBanner.showBanner();
        if (bottomStartAppBanner != null) bottomStartAppBanner.showBanner();
        if (fullscreenStartAppBanner != null) fullscreenStartAppBanner.showBanner();

        IronSource.onResume(this);
        isPaused = false;
        AppPreferences.registerPreferenceListener(this, lifecycleCallback);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves isGoHome, the bundle and isFullscreen, which onCreate reads back. streamData is
        // not saved itself; it travels inside the bundle as the "stream_data" JSON that
        // updateStreamData keeps current.
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_go_home", isGoHome);
        outState.putBundle("key_bundle", bundle);
        outState.putBoolean("is_fullscreen", isFullscreen);

        if (startAppAd != null) {
            startAppAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // Handler tasks are removed first, so no queued auto-load or other posted task runs while
        // the ads are being destroyed. Then the Facebook interstitial and all banners are
        // destroyed, the three counts are zeroed, and the listener is unregistered before
        // super.onDestroy.
        if (destroyHandler != null) {
            destroyHandler.removeCallbacksAndMessages(null);
            destroyHandler = null;
        }
        if (autoLoadHandler != null) {
            autoLoadHandler.removeCallbacksAndMessages(null);
            autoLoadHandler = null;
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        destroyTopBanners();
        destroyBottomBanners();
        destroyFullscreenBanners();
        AppPreferences.setSeasonEpisodeCount(this, 0);
        AppPreferences.setServerCount(this, 0);
        AppPreferences.setDynamicServerCount(this, 0);
        AppPreferences.unregisterPreferenceListener(this, lifecycleCallback);
        super.onDestroy();
    }

    /**
     * Destroy top banners.
     */
    public final void destroyTopBanners() {
        // The Admob and IronSource fields keep their destroyed objects, and only the Facebook view
        // is set to null. The container must be a RelativeLayout, because the cast throws
        // ClassCastException for any other view type with that id.
        if (topAdView != null) topAdView.destroy();
        if (topFacebookAdView != null) {
            topFacebookAdView.destroy();
            topFacebookAdView = null;
        }
        if (topIronSourceBanner != null) {
            IronSource.destroyBanner(topIronSourceBanner);
        }
        final ViewGroup layout = (RelativeLayout) findViewById(R.id.bannerLayoutTop);
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    /**
     * Destroy bottom banners.
     */
    public final void destroyBottomBanners() {
        // Same steps as destroyTopBanners, for the bottom fields and the bottom container.
        if (bottomAdView != null) bottomAdView.destroy();
        if (bottomFacebookAdView != null) {
            bottomFacebookAdView.destroy();
            bottomFacebookAdView = null;
        }
        if (bottomIronSourceBanner != null) {
            IronSource.destroyBanner(bottomIronSourceBanner);
        }
        final ViewGroup layout = (RelativeLayout) findViewById(R.id.bannerLayoutBottom);
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    /**
     * Destroy fullscreen banners.
     */
    public final void destroyFullscreenBanners() {
        // Same steps again, and the fullscreen StartApp banner is dropped by setting it to null
        // without hiding it.
        if (fullscreenAdView != null) fullscreenAdView.destroy();
        if (fullscreenFacebookAdView != null) {
            fullscreenFacebookAdView.destroy();
            fullscreenFacebookAdView = null;
        }
        if (fullscreenStartAppBanner != null) {
            fullscreenStartAppBanner = null;
        }
        if (fullscreenIronSourceBanner != null) {
            IronSource.destroyBanner(fullscreenIronSourceBanner);
        }
        final ViewGroup layout = (RelativeLayout) findViewById(R.id.bannerLayoutFullscreen);
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    /**
     * Destroy the top, bottom and fullscreen banners, as onDestroy does.
     */
    public final void destroyBanners() {
        // Runs the three destroy methods in the same top, bottom, fullscreen order that onDestroy
        // uses.
        destroyTopBanners();
        destroyBottomBanners();
        destroyFullscreenBanners();
    }

    /**
     * Download current video.
     */
    public final void downloadCurrent() {
        // Only the first entry of streamData.downloads is used. When its url is empty nothing
        // happens, and no analytics event is posted. The remote flag
        // "is_download_with_external_browser" chooses the external browser over the in-app
        // browser. The analytics event carries the bundle's title and "b_url", not the download
        // url.
        final String title = bundle.getString("title", "");
        final String url = bundle.getString("b_url", "");
        final String originUrl = streamData != null && streamData.downloads != null
                && !streamData.downloads.isEmpty() ? streamData.downloads.get(0).url : null;

        if (!TextUtils.isEmpty(originUrl)) {
            if (RemoteConfig.getInstance().getBoolean("is_download_with_external_browser")) {
                AppUtils.openExternalBrowser(this, originUrl);
            } else {
                AppUtils.openInAppBrowser(this, originUrl);
            }
            AnalyticsHelper.post(this, title, url);
        }
    }

    /**
     * Clear and schedule the auto load interstitial task.
     */
    public final void scheduleAutoLoad(String adType) {
        // The remote value is in minutes: 5 becomes 300000 ms. Zero or negative values are
        // replaced with Long.MAX_VALUE, which leaves no auto-load task scheduled.
        long delay = RemoteConfig.getInstance().getLong("interstitial_auto_load_delay_minutes");
        if (delay <= 0) {
            delay = Long.MAX_VALUE;
        }
        // Any earlier task is cancelled before the new delay is checked. Calling again restarts
        // the countdown, and a disabled delay still clears the old task.
        if (autoLoadHandler != null) {
            autoLoadHandler.removeCallbacksAndMessages(null);
            autoLoadHandler = null;
        }
        if (delay == Long.MAX_VALUE) {
            return;
        }
        // The no-argument Handler binds to the calling thread's looper and throws when that thread
        // has none, so this method must be called from a looper thread such as the main thread.
        // TimeUnit.MINUTES.toMillis saturates very large values at Long.MAX_VALUE instead of
        // overflowing.
        autoLoadHandler = new Handler();
        autoLoadHandler.postDelayed(new t1.w_2(this, 7, adType),
                TimeUnit.MINUTES.toMillis(delay));
    }

    /**
     * Return whether the banner type is ironSource.
     *
     * @param banner String
     * @return boolean
     */
    public static boolean isIronSource(String banner) {
        // Compares case-sensitively, so "IronSource" gives false, and a null argument gives false
        // without throwing.
        return "ironSource".equals(banner);
    }

    /**
     * Execute the task in background.
     */
    public final void runInBackground() {
        // Each call creates a new single-thread executor, runs one task that receives this
        // activity, and calls shutdown. shutdown lets the queued task run to completion and then
        // lets the thread end. The other background helpers below follow the same pattern, each
        // with its own task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        executor.execute(new x1_2(this, 9));
        executor.shutdown();
    }

    /**
     * Execute the task in background.
     */
    public final void refreshStreamInBackground() {
        // Same one-shot executor pattern, running a different task that receives this activity.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        executor.execute(new androidx.activity.l_2(this, 11));
        executor.shutdown();
    }

    /**
     * Execute the task in background.
     */
    public final void loadCoverInBackground() {
        // Same one-shot executor pattern, running a different task that receives this activity.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        executor.execute(new w1_2(this, 21));
        executor.shutdown();
    }

    /** Called on the saving thread once the post of bundle is stored among the recent posts. */
    public void onPostInserted() {
    }

    /** Called on the saving thread once the post of bundle is stored in the history. */
    public void onPostSaved() {
    }

    /**
     * Execute the task in background.
     */
    public final void saveHistoryInBackground() {
        // Same one-shot executor pattern. Its task runs on the executor thread, so any override of
        // onPostInserted or onPostSaved that touches views must post back to the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        executor.execute(new b2.g(this, 8));
        executor.shutdown();
    }

    /**
     * Execute the task in background.
     */
    public final void cacheServersInBackground() {
        // Same one-shot executor pattern, running DeferredTask built with this activity and 0.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        executor.execute(new DeferredTask(this, 0));
        executor.shutdown();
    }

    /**
     * Keeps the trimmed, non-empty entries and serializes them as a MyItems object, with nulls
     * kept. For example, [" a ", "", null] keeps only "a". A null or empty list, a list with no
     * usable entries, or any exception gives an empty string, which callers treat as "no list".
     */
    public static String toJsonItems(List<String> itemList) {
        try {
            if (itemList != null && !itemList.isEmpty()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                final Gson gson = gsonBuilder.create();
                final MyItems myItems = new MyItems();
                myItems.items = new ArrayList<>();

                for (String item : itemList) {
                    if (!TextUtils.isEmpty(item)) {
                        myItems.items.add(item.trim());
                    }
                }
                if (!myItems.items.isEmpty()) {
                    return gson.toJson(myItems);
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Reads MyItems JSON and joins its non-empty items with no separator, so items ["a", "b"] give
     * "ab". Null, malformed or empty input gives an empty string.
     */
    public static String joinJsonItems(String itemsJson) {
        try {
            final MyItems myItems = new Gson().fromJson(itemsJson, MyItems.class);

            if (myItems != null && myItems.items != null && !myItems.items.isEmpty()) {
                final StringBuilder builder = new StringBuilder();

                for (String item : myItems.items) {
                    if (!TextUtils.isEmpty(item)) {
                        builder.append(item);
                    }
                }
                final String allItems = builder.toString();
                if (!TextUtils.isEmpty(allItems)) {
                    return allItems;
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Open the player activity that fits the current player type and module, then finish.
     */
    public final void openPlayer(Class<?> clazz) {
        // The current server index is written into the bundle before the bundle goes into the
        // intent, so the new player reads the same index in onCreate. bundle must be non-null
        // here.
        final Intent i = new Intent();
        bundle.putInt("current_server_index", currentServerIndex);
        i.putExtra("i_bundle", bundle);

        final String player = getPlayer();
        // clazz only decides between the post family and the module family. The concrete class
        // comes from getPlayer. For example, clazz PostPlayerWebActivity with player "exo" opens
        // PostPlayerExoActivity, and a non-post clazz with module "MIC" and player "YT" opens
        // MicPlayerYoutubeWebActivity.
        final boolean isPost = Objects.equals(clazz, PostPlayerExoActivity.class)
                || Objects.equals(clazz, PostPlayerWebActivity.class)
                || Objects.equals(clazz, PostPlayerYoutubeWebActivity.class);
        if (isPost) {
            if ("EXO".equalsIgnoreCase(player)) {
                i.setClass(this, PostPlayerExoActivity.class);
            } else if ("WEB".equalsIgnoreCase(player)) {
                i.setClass(this, PostPlayerWebActivity.class);
            } else if ("YT".equalsIgnoreCase(player)) {
                i.setClass(this, PostPlayerYoutubeWebActivity.class);
            }
        } else {
            if ("EXO".equalsIgnoreCase(player)) {
                if (isMav()) {
                    i.setClass(this, MavPlayerExoActivity.class);
                } else if (isMic()) {
                    i.setClass(this, MicPlayerExoActivity.class);
                } else if (isMub()) {
                    i.setClass(this, MubPlayerExoActivity.class);
                } else if (isMuv()) {
                    i.setClass(this, MuvPlayerExoActivity.class);
                }
            } else if ("WEB".equalsIgnoreCase(player)) {
                if (isMav()) {
                    i.setClass(this, MavPlayerWebActivity.class);
                } else if (isMic()) {
                    i.setClass(this, MicPlayerWebActivity.class);
                } else if (isMub()) {
                    i.setClass(this, MubPlayerWebActivity.class);
                } else if (isMuv()) {
                    i.setClass(this, MuvPlayerWebActivity.class);
                }
            } else if ("YT".equalsIgnoreCase(player)) {
                if (isMav()) {
                    i.setClass(this, MavPlayerYoutubeWebActivity.class);
                } else if (isMic()) {
                    i.setClass(this, MicPlayerYoutubeWebActivity.class);
                } else if (isMub()) {
                    i.setClass(this, MubPlayerYoutubeWebActivity.class);
                } else if (isMuv()) {
                    i.setClass(this, MuvPlayerYoutubeWebActivity.class);
                }
            }
        }
        // "WEB_FS" overrides any class chosen above. If neither the player nor the module matches
        // any branch, no class is set on the intent and the current player stays open.
        if ("WEB_FS".equalsIgnoreCase(player)) {
            i.setClass(this, ModuleWebViewActivity.class);
        }
        if (i.getComponent() == null) {
            return;
        }
        // The new player starts with R.anim.stay used for both the enter and exit transitions, and
        // this activity finishes, so only one player remains on the back stack.
        startActivity(i);
        overridePendingTransition(R.anim.stay, R.anim.stay);
        finish();
    }


    /**
     * Called from the web view to block disallowed images and urls and urls that
     * are not accepted.
     */
    public final WebResourceResponse shouldInterceptRequest2(WebResourceRequest request) {
        // Checks run in a fixed order and the first match wins. Image blocklists from the server
        // and then the stream return the empty.png asset. Url blocklists from the server, the
        // stream and then the global remote list return an empty text body. Finally, a non-empty
        // server or stream accept list blocks any url that AppUtils.matchesAny does not match in
        // it. Any exception gives null, so the request is let through.
        try {
            // This zero-byte body is what every blocked non-image request returns.
            final ByteArrayInputStream empty = new ByteArrayInputStream("".getBytes());

            final String url = request.getUrl().toString();
            List<String> arrayList = null;

            /* Server disallow images. */
            Server server = getCurrentServer();
            if (server != null && server.disallowImgUrls != null && !server.disallowImgUrls.isEmpty()) {
                arrayList = server.disallowImgUrls;
            }

            // Each list is passed to AppUtils.matchesAny as the JSON string built by toJsonItems,
            // and an empty string means that no list is configured.
            final String newJsonStrA = toJsonItems(arrayList);

            /* Stream data disallow images. */
            final boolean d = streamData != null && streamData.disallowImgUrls != null
                    && !streamData.disallowImgUrls.isEmpty();

            arrayList = d ? streamData.disallowImgUrls : new ArrayList<>();

            final String newJsonStrB = toJsonItems(arrayList);

            /* Block images only if server or stream list is not empty. */
            if (!TextUtils.isEmpty(newJsonStrA) || !TextUtils.isEmpty(newJsonStrB)) {
                /* Check for disallow images values and block. */
                if (AppUtils.matchesAny(url, newJsonStrA)
                        || AppUtils.matchesAny(url, newJsonStrB)) {

                    try {
                        // The whole asset is read into a buffer sized by available(). If the asset
                        // cannot be opened or read, the catch still blocks the request with an
                        // empty text body instead of letting it load.
                        InputStream inputStream = getAssets().open("empty.png");
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();

                        ByteArrayInputStream imageStream = new ByteArrayInputStream(buffer);
                        // Serving a real PNG under "image/png" gives the page a valid image in
                        // place of the blocked one.
                        return new WebResourceResponse("image/png", "UTF-8", imageStream);
                    } catch (Exception e) {
                        // If the file doesn't exist or an error occurs, return an empty response
                        return new WebResourceResponse("text/plain", "UTF-8", empty);
                    }
                }
            }

            server = getCurrentServer();
            arrayList = null;
            if (server != null && server.disallowUrls != null && !server.disallowUrls.isEmpty()) {
                arrayList = server.disallowUrls;
            }

            final String newJsonStrC = toJsonItems(arrayList);

            if (!TextUtils.isEmpty(newJsonStrC) && AppUtils.matchesAny(url, newJsonStrC)) {
                return new WebResourceResponse("text/plain", "UTF-8", empty);
            }

            final boolean s = streamData != null
                    && streamData.disallowUrls != null && !streamData.disallowUrls.isEmpty();

            arrayList = s ? streamData.disallowUrls : new ArrayList<>();

            final String newJsonStrD = toJsonItems(arrayList);

            if (!TextUtils.isEmpty(newJsonStrD) && AppUtils.matchesAny(url, newJsonStrD)) {
                return new WebResourceResponse("text/plain", "UTF-8", empty);
            }
            // Check the configured disallow urls for all web players and serve an empty response.
            final String jsonStrG = ads.RemoteConfig.getDisallowUrlsJson();
            // The global list is checked only after both the server and stream lists fail to
            // match.
            if (!TextUtils.isEmpty(jsonStrG)) {
                if (AppUtils.matchesAny(url, jsonStrG)) {
                    return new WebResourceResponse("text/plain", "UTF-8", empty);
                }
            }

            server = getCurrentServer();
            arrayList = null;
            if (server != null && server.acceptUrls != null && !server.acceptUrls.isEmpty()) {
                arrayList = server.acceptUrls;
            }

            final String newJsonStrE = toJsonItems(arrayList);

            if (!TextUtils.isEmpty(newJsonStrE) && !AppUtils.matchesAny(url, newJsonStrE)) {
                return new WebResourceResponse("text/plain", "UTF-8", empty);
            }

            final boolean f = streamData != null && streamData.acceptUrls != null
                    && !streamData.acceptUrls.isEmpty();

            arrayList = f ? streamData.acceptUrls : new ArrayList<>();

            final String newJsonStrF = toJsonItems(arrayList);

            if (!TextUtils.isEmpty(newJsonStrF) && !AppUtils.matchesAny(url, newJsonStrF)) {
                return new WebResourceResponse("text/plain", "UTF-8", empty);
            }
        } catch (final Exception ignored) {}
        // Returning null lets the web view load the request normally.
        return null;
    }
}
