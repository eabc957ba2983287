/*
 * Wraps FirebaseRemoteConfig behind a lazily created singleton and static accessors that each read
 * one key as a string, boolean or number. Every remote read goes through firebase(), which asks
 * for the XML defaults once per process, so unfetched keys can fall back to them. initRemoteConfig
 * clears the fetch-complete preference, fetches and activates, sets the preference when the task
 * ends, and then runs the module-config sync and the default-feeds sync in order. Many accessors
 * are aliases that return another accessor's value, and the ad unit getters at the end read
 * built-in ids from DefaultAdIds rather than remote keys.
 */
package config;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtatec.app.R;
import com.valtatec.app.service.DefaultFeedsSync;
import com.valtatec.app.service.ModuleConfigSync;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.DefaultAdIds;
import config.abt.ExperimentTracker;
import config.storage.ConfigCache;

/**
 * The app's view of Firebase Remote Config. Values come from FirebaseRemoteConfig, whose defaults
 * are R.xml.remote_config_defaults; the static accessors name the keys the screens read. The
 * other wrapper names (ads.RemoteConfig, config.RemoteSettings, ...) extend this class.
 */
public class RemoteConfig {
    /**
     * Created by the first getInstance call; the method is synchronized, so concurrent first calls
     * still create only one instance.
     */
    private static RemoteConfig instance;
    /**
     * Read and set under the class lock in firebase(); it is set before setDefaultsAsync runs, so
     * defaults are requested once per process even if that call fails.
     */
    private static boolean defaultsSet;

    /** The fetched values on disk, cleared once they are activated. */
    public ConfigCache fetchedConfigs;
    public ExperimentTracker abTesting = new ExperimentTracker();

    protected RemoteConfig() {
        // FirebaseApp must already be initialized; the fetch cache lives in frc_fetch.json under
        // the app's files directory.
        Context context = FirebaseApp.getInstance().getApplicationContext();
        fetchedConfigs = new ConfigCache(new ConfigCache.Storage(
                new File(context.getFilesDir(), "frc_fetch.json")));
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public static RemoteConfig instance() {
        return getInstance();
    }

    /** Firebase Remote Config with the app's defaults set once. */
    protected static FirebaseRemoteConfig firebase() {
        // getInstance is called outside the lock; only the defaults step needs guarding.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        synchronized (RemoteConfig.class) {
            if (!defaultsSet) {
                defaultsSet = true;
                // setDefaultsAsync returns before the defaults are applied, so a read racing the
                // first call may not see them yet.
                config.setDefaultsAsync(R.xml.remote_config_defaults);
            }
        }
        return config;
    }

    /**
     * Instance reads go to the same FirebaseRemoteConfig as the static helpers, so both see the
     * same values.
     */
    public String getString(String key) {
        return firebase().getString(key);
    }

    public boolean getBoolean(String key) {
        return firebase().getBoolean(key);
    }

    public long getLong(String key) {
        return firebase().getLong(key);
    }

    /**
     * Performs the same read as getLong; both return the raw long.
     */
    public long getNumber(String key) {
        return firebase().getLong(key);
    }

    public Task<Boolean> activate() {
        // Activates values that were already fetched, without fetching.
        return firebase().activate();
    }

    /**
     * Sets the defaults, then fetches and activates. The fetch-complete flag is cleared while the
     * fetch runs, so BaseActivity.onStart does not start another, and set again when it ends; then
     * the module-config sync applies the fetched module configuration.
     */
    public static void initRemoteConfig(Context context) {
        final Context appContext = context.getApplicationContext();
        // firebase() is called first, so the defaults request comes before the fetch.
        FirebaseRemoteConfig config = firebase();
        AppPreferences.setRemoteConfigFetchComplete(appContext, false);
        config.fetchAndActivate().addOnCompleteListener(task -> {
            // The listener runs on success and on failure alike, so the flag is set true again
            // even when the fetch fails.
            AppPreferences.setRemoteConfigFetchComplete(appContext, true);
            // One thread runs ModuleConfigSync to the end before DefaultFeedsSync starts; shutdown
            // lets both queued tasks finish and then lets the thread end.
            ExecutorService sync = Executors.newSingleThreadExecutor();
            sync.execute(new ModuleConfigSync(appContext));
            sync.execute(new DefaultFeedsSync(appContext));
            sync.shutdown();
        });
    }

    /** The experiment entries of a config's "abt" array. */
    public static List<Object> toExperimentList(JSONArray experiments) throws JSONException {
        List<Object> list = new ArrayList<>();
        if (experiments != null) {
            for (int i = 0; i < experiments.length(); i++) {
                // A null array gives an empty list; an element that is not an object makes
                // getJSONObject throw JSONException out of this method.
                list.add(experiments.getJSONObject(i));
            }
        }
        return list;
    }

    protected static String str(String key) {
        return firebase().getString(key);
    }

    protected static boolean bool(String key) {
        return firebase().getBoolean(key);
    }

    protected static int num(String key) {
        // The long is narrowed to int, so out-of-range values wrap: 4294967297 becomes 1.
        return (int) firebase().getLong(key);
    }

    /** The remote user agent, or the WebView's default one when none is set. */
    public static String getUserAgent(Context context) {
        String userAgent = str("user_agent");
        // An empty remote value, which is also what an unset string key returns, falls through to
        // the WebView default.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // When the WebView default cannot be read, the http.agent system property is used, or
            // "" if it is unset.
            return System.getProperty("http.agent", "");
        }
    }

    public static String getDefaultUserAgent(Context context) {
        // An alias of getUserAgent, so it too prefers the remote value.
        return getUserAgent(context);
    }

    public static String appPackageName() {
        String name = str("app_package_name");
        // A non-empty remote app_package_name overrides the installed package name, which is used
        // only when the key is empty.
        return TextUtils.isEmpty(name)
                ? FirebaseApp.getInstance().getApplicationContext().getPackageName() : name;
    }

    public static String getAppPackageName() {
        return appPackageName();
    }

    // Ads are shown unless the user holds premium access or a subscription.
    public static boolean isAdsEnabled(Context context) {
        return !AppPreferences.hasPremiumAccess(context);
    }

    public static boolean shouldShowNativeEntryGrid(Context context) {
        // Both must hold: no premium access and the remote switch on; the module grid variant
        // below follows the same rule.
        return isAdsEnabled(context) && bool("should_show_native_entry_grid");
    }

    public static boolean shouldShowNativeModuleGrid(Context context) {
        return isAdsEnabled(context) && bool("should_show_native_module_grid");
    }

    // API keys.

    public static String apiAndroidDeveloperKey() {
        // Each key getter returns "" when the key is neither fetched nor present in the defaults.
        return str("api_android_developer_key");
    }

    /** The YouTube Data API key, the same one the search uses. */
    public static String getYoutubeApiKey() {
        return apiAndroidDeveloperKey();
    }

    public static String bloggerApiKey() {
        return str("blogger_api_key");
    }

    public static String bloggerMavApiKey() {
        return str("blogger_mav_api_key");
    }

    public static String bloggerMicApiKey() {
        return str("blogger_mic_api_key");
    }

    public static String bloggerMubApiKey() {
        return str("blogger_mub_api_key");
    }

    public static String bloggerMuvApiKey() {
        return str("blogger_muv_api_key");
    }

    // Links and URL formats.

    public static String contactEmail() {
        return str("contact_email");
    }

    public static String imdbUrl() {
        return str("imdb_url");
    }

    public static String youtubeEmbedNoCookieUrl() {
        return str("youtube_embed_no_cookie_url");
    }

    public static String youtubeEmbedNoCookieUrlLive() {
        return str("youtube_embed_no_cookie_url_live");
    }

    public static String embedUrlFormat() {
        // embedUrlFormat and liveEmbedUrlFormat return the no-cookie embed keys, the live one from
        // youtube_embed_no_cookie_url_live.
        return youtubeEmbedNoCookieUrl();
    }

    public static String liveEmbedUrlFormat() {
        return youtubeEmbedNoCookieUrlLive();
    }

    public static String appDynamicLinksDomain() {
        // The key name here is the singular app_dynamic_link_domain, unlike the plural JSON key
        // below.
        return str("app_dynamic_link_domain");
    }

    public static String appDynamicLinksDomainJson() {
        return str("app_dynamic_links_domain_json");
    }

    public static String webviewDisallowUrlsJson() {
        return str("webview_disallow_urls_json");
    }

    public static String getDisallowUrlsJson() {
        // A separate key from webview_disallow_urls_json; the two lists are read independently.
        return str("disallow_urls_json");
    }

    public static String getBlockedUrls() {
        return str("blocked_urls");
    }

    /** A JSON array of words; feed items that contain one are left out. */
    public static String getBlockedWords() {
        return str("blocked_words");
    }

    public static String getFilterTerms() {
        return str("filter_terms");
    }

    // Switches.

    public static boolean isTamEnabled() {
        // Boolean keys read false when they are neither fetched nor present in the defaults.
        return bool("is_tam_enabled");
    }

    public static boolean isCheckCountryRestrictionSearch() {
        return bool("is_check_country_restriction_search");
    }

    public static boolean isInAppBrowserEnabled() {
        return bool("is_in_app_browser_enabled");
    }

    public static boolean isWebViewEnabled() {
        return bool("is_web_view_enabled");
    }

    public static boolean isUseCustomWebview() {
        return bool("is_use_custom_webview");
    }

    public static boolean isReduceVpDragSensitivity() {
        return bool("is_reduce_vp_drag_sensitivity");
    }

    public static boolean isSearchMuvAndTamWeb() {
        return bool("is_search_muv_and_tam_web");
    }

    public static boolean isShowDateModules() {
        return bool("is_show_date_modules");
    }

    public static boolean isShowMuvTitle() {
        return bool("is_show_muv_title");
    }

    public static boolean isShowPlayButton() {
        return bool("is_show_play_button");
    }

    public static boolean isSingleDetailLayout() {
        return bool("is_single_detail_layout");
    }

    public static boolean isUseSingleEntryDetail() {
        return bool("is_use_single_entry_detail");
    }

    // Interstitial timing.

    public static boolean isInterstitialEnabled() {
        return bool("is_interstitial_enabled");
    }

    public static boolean checkInterstitialJustShown() {
        return bool("check_interstitial_just_shown");
    }

    public static boolean showInterstitialOnBackPressed() {
        return bool("show_interstitial_on_back_pressed");
    }

    public static boolean showInterstitialOnRestart() {
        return bool("show_interstitial_on_restart");
    }

    public static boolean isShowInterstitialOnRestart() {
        return showInterstitialOnRestart();
    }

    public static long getRestartDelay() {
        // Read as a long straight from firebase(), so unlike num() there is no narrowing to int.
        return firebase().getLong("restart_delay");
    }

    public static long getAdLoadDelay() {
        return firebase().getLong("ad_load_delay");
    }

    public static long onShowBannerDelayMillis() {
        return firebase().getLong("on_show_banner_delay_millis");
    }

    // Ad networks per slot.

    public static String defaultBannerAdsModule() {
        // The slot getters return network names as stored in the config, with no checking here.
        return str("default_banner_ads_module");
    }

    public static String getAdModule() {
        // getAdModule is an alias of the module banner slot setting.
        return defaultBannerAdsModule();
    }

    public static String defaultInterstitialAdsEntryDetail() {
        return str("default_interstitial_ads_entry_detail");
    }

    public static String defaultAdTypeModuleDetail() {
        return str("default_ad_type_module_detail");
    }

    public static String getDetailAdFormat() {
        return defaultAdTypeModuleDetail();
    }

    public static String defaultNativeAdsModuleDetail() {
        return str("default_native_ads_module_detail");
    }

    public static String getNativeAdNetwork() {
        return defaultNativeAdsModuleDetail();
    }

    public static String defaultNativeAdsModuleDetailYt() {
        // The _yt keys hold values separate from the plain detail slot keys; each is read on its
        // own.
        return str("default_native_ads_module_detail_yt");
    }

    public static String defaultBannerAdsRectangleModuleDetail() {
        return str("default_banner_ads_rectangle_module_detail");
    }

    public static String getRectangleAdNetwork() {
        return defaultBannerAdsRectangleModuleDetail();
    }

    public static String defaultBannerAdsRectangleModuleDetailYt() {
        return str("default_banner_ads_rectangle_module_detail_yt");
    }

    public static String defaultAdmobAdTypeModuleList() {
        return str("default_admob_ad_type_module_list");
    }

    public static String getListAdType() {
        return defaultAdmobAdTypeModuleList();
    }

    // Ad unit ids per slot.

    public static String admobBannerFullscreenId() {
        // Unit id getters return the stored string as is, empty when unset.
        return str("admob_banner_fullscreen_id");
    }

    public static String facebookBannerFullscreenId() {
        return str("facebook_banner_fullscreen_id");
    }

    public static String ironSourceBannerFullscreenId() {
        return str("ironSource_banner_fullscreen_id");
    }

    public static String admobBannerRectangleIdModuleDetail() {
        return str("admob_banner_rectangle_id_module_detail");
    }

    /**
     * Returns the detail-slot rectangle id; the list slot has its own key below.
     */
    public static String getAdmobRectangleId() {
        return admobBannerRectangleIdModuleDetail();
    }

    public static String facebookBannerRectangleIdModuleDetail() {
        return str("facebook_banner_rectangle_id_module_detail");
    }

    public static String getFacebookRectangleId() {
        return facebookBannerRectangleIdModuleDetail();
    }

    public static String ironSourceBannerRectangleIdModuleDetail() {
        return str("ironSource_banner_rectangle_id_module_detail");
    }

    public static String getIronSourcePlacement() {
        return ironSourceBannerRectangleIdModuleDetail();
    }

    public static String admobNativeIdModuleDetail() {
        return str("admob_native_id_module_detail");
    }

    public static String getAdmobNativeId() {
        return admobNativeIdModuleDetail();
    }

    public static String facebookNativeIdModuleDetail() {
        return str("facebook_native_id_module_detail");
    }

    public static String getFacebookNativeId() {
        return facebookNativeIdModuleDetail();
    }

    public static String admobBannerRectangleIdModuleList() {
        return str("admob_banner_rectangle_id_module_list");
    }

    public static String admobRectangleIdModuleList() {
        return admobBannerRectangleIdModuleList();
    }

    public static String getRectangleAdUnitId() {
        // Both admobRectangleIdModuleList and getRectangleAdUnitId return the list slot key, not
        // the detail one that getAdmobRectangleId reads.
        return admobBannerRectangleIdModuleList();
    }

    public static String admobNativeIdModuleList() {
        return str("admob_native_id_module_list");
    }

    /**
     * getNativeAdUnitId returns the list native id, while getAdmobNativeId returns the detail one.
     */
    public static String getNativeAdUnitId() {
        return admobNativeIdModuleList();
    }

    public static String admobNativeIdModuleGrid() {
        return str("admob_native_id_module_grid");
    }

    // Native ad placement in lists.

    public static int firstAdIndexModuleList() {
        // Read through num(), so the int narrowing there applies to all six placement keys.
        return num("first_ad_index_module_list");
    }

    public static int getFirstAdIndex() {
        return firstAdIndexModuleList();
    }

    public static int numOfDataBetweenAdsModuleList() {
        return num("num_of_data_between_ads_module_list");
    }

    public static int getNumOfDataBetweenAds() {
        return numOfDataBetweenAdsModuleList();
    }

    public static int adsLimitModuleList() {
        return num("ads_limit_module_list");
    }

    public static int getAdsLimit() {
        return adsLimitModuleList();
    }

    /**
     * The grid keys are separate from the list keys above and have no aliases.
     */
    public static int firstAdIndexModuleGrid() {
        return num("first_ad_index_module_grid");
    }

    public static int numOfDataBetweenAdsModuleGrid() {
        return num("num_of_data_between_ads_module_grid");
    }

    public static int adsLimitModuleGrid() {
        return num("ads_limit_module_grid");
    }

    // The app's own ad unit ids, used when a slot's remote id is empty.

    public static String admobBannerId() {
        // Not remote: returns the built-in value from DefaultAdIds, and the three banner names in
        // this group all return the same value.
        return DefaultAdIds.adMobBannerId();
    }

    public static String getAdmobBannerId() {
        return DefaultAdIds.adMobBannerId();
    }

    public static String getDefaultAdmobBannerId() {
        return DefaultAdIds.adMobBannerId();
    }

    public static String admobBannerRectangleId() {
        return DefaultAdIds.adMobBannerRectangleId();
    }

    /**
     * The three interstitial names here return the same DefaultAdIds value.
     */
    public static String admobInterstitialId() {
        return DefaultAdIds.adMobInterstitialId();
    }

    public static String getAdmobInterstitialId() {
        return DefaultAdIds.adMobInterstitialId();
    }

    public static String getDefaultAdmobInterstitialId() {
        return DefaultAdIds.adMobInterstitialId();
    }

    public static String admobNativeId() {
        return DefaultAdIds.adMobNativeId();
    }

    /**
     * As above, three names share one DefaultAdIds banner value, and the next three share the
     * interstitial value.
     */
    public static String facebookBannerId() {
        return DefaultAdIds.facebookBannerId();
    }

    public static String getFacebookBannerId() {
        return DefaultAdIds.facebookBannerId();
    }

    public static String getDefaultFacebookBannerId() {
        return DefaultAdIds.facebookBannerId();
    }

    public static String facebookInterstitialId() {
        return DefaultAdIds.facebookInterstitialId();
    }

    public static String getFacebookInterstitialId() {
        return DefaultAdIds.facebookInterstitialId();
    }

    public static String getDefaultFacebookInterstitialId() {
        return DefaultAdIds.facebookInterstitialId();
    }

    /**
     * The last six names follow the same pattern: three banner aliases and three interstitial
     * aliases.
     */
    public static String ironSourceBannerId() {
        return DefaultAdIds.ironSourceBannerId();
    }

    public static String getIronSourceBannerId() {
        return DefaultAdIds.ironSourceBannerId();
    }

    public static String getDefaultIronSourceBannerId() {
        return DefaultAdIds.ironSourceBannerId();
    }

    public static String ironSourceInterstitialId() {
        return DefaultAdIds.ironSourceInterstitialId();
    }

    public static String getIronSourceInterstitialId() {
        return DefaultAdIds.ironSourceInterstitialId();
    }

    public static String getDefaultIronSourceInterstitialId() {
        return DefaultAdIds.ironSourceInterstitialId();
    }
}
