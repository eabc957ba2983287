/*
 * Persists small pieces of app state as key-value pairs in Android SharedPreferences through
 * static helpers that callers reach with a Context. Most methods open the private file named by
 * androidx.preference.e_2.a(context) and commit with apply(), which updates the in-memory copy at
 * once and writes to disk in the background; the rest pass an int 0, a key and a value or default
 * to PrefsStore, PrefsWriter or androidx.activity.p_2. Per-item values get their key by appending
 * an int or String id to a fixed prefix, so one prefix holds many entries. Several writers store a
 * new random UUID rather than data, so that code registered through registerPreferenceListener
 * reacts to the key changing. Cloud drive tokens live apart in the "onedrive_tokenizer" and
 * "drive_tokenizer" files, which that listener is not attached to.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import prefs.PrefsStore;
import theme.ThemeOption;
import util.PrefsWriter;
import app.webplayer.PlayerActivity;

import java.util.UUID;

/**
 * Has no fields, so the only state these methods touch is what they read and write through the
 * preference stores they call.
 */
public final class AppPreferences {

    /**
     * The key is the prefix with the index appended and no separator: index 3 gives
     * "youtube_next_page_token3", and -1 gives "youtube_next_page_token-1". These indexed keys
     * never equal the plain "youtube_next_page_token" used by saveYoutubeNextPageToken, because an
     * int always adds at least one character. Passing a null token to putString removes the key,
     * so the getter then falls back to "".
     */
    public static void saveIndexedYoutubeNextPageToken(Context context, String nextPageToken, int index) {
        // getSharedPreferences hands back the same cached instance for the same name within a
        // process, so opening the file again on every call does not reload it from disk.
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        // apply returns before the disk write, but a read right after already sees the new value
        // because the in-memory map is updated first.
        sharedPref.edit().putString("youtube_next_page_token" + index, nextPageToken).apply();
    }

    /**
     * Returns "" both when no token was saved for this index and when an empty token was saved, so
     * callers cannot tell the two apart.
     */
    public static String getIndexedYoutubeNextPageToken(Context context, int index) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getString("youtube_next_page_token" + index, "");
    }

    /**
     * Overwrites one app-wide int under "dynamic_server_count"; setServerCount writes the separate
     * "server_count" key.
     */
    public static void setDynamicServerCount(Context context, int serverCount) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("dynamic_server_count", serverCount).apply();
    }

    public static void setSeasonEpisodeCount(Context context, int seasonEpisodeCount) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("has_season_episode_count", seasonEpisodeCount).apply();
    }

    /**
     * synchronized locks AppPreferences.class, so the synchronized setters run one at a time
     * against each other; the getters and the unsynchronized writers do not take that lock. Id 5
     * stores under "current_list_position_cat5", which getCurrentListPositionCat reads back.
     */
    public static synchronized void setCurrentListPositionCat(Context context, int currentWordpressId, int listPositionCat) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("current_list_position_cat" + currentWordpressId, listPositionCat).apply();
    }

    /**
     * Same key scheme as the category position with its own prefix; id 5 gives
     * "current_list_position_feed5".
     */
    public static synchronized void setCurrentListPositionFeed(Context context, int currentWordpressId, int listPositionFeed) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("current_list_position_feed" + currentWordpressId, listPositionFeed).apply();
    }

    /**
     * One key shared by all lists, not one per id, so each call replaces whatever the previous
     * caller wrote.
     */
    public static synchronized void setWordpressPageNumberRelated(Context context, int wordpressPageNumberRelated) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wordpress_page_number_related", wordpressPageNumberRelated).apply();
    }

    /**
     * Pairs with getWpMavPageNumber, which falls back to 1, so a list with id 9 that was never
     * saved starts at page 1 under key "wp_mav_page_number9". The Mic, Mub and Muv setters below
     * follow the same pattern with their own prefixes.
     */
    public static synchronized void setWpMavPageNumber(Context context, int currentWordpressId, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mav_page_number" + currentWordpressId, pageNumber).apply();
    }

    /**
     * The related and search page numbers are single keys shared by every id, unlike the per-id
     * page number above.
     */
    public static synchronized void setWpMavPageNumberRelated(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mav_page_number_related", pageNumber).apply();
    }

    /**
     * One key for all searches, so starting a new search and saving its page overwrites the
     * earlier search's page.
     */
    public static synchronized void setWpMavPageNumberSearch(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mav_page_number_search", pageNumber).apply();
    }

    public static synchronized void setWpMicPageNumber(Context context, int currentWordpressId, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mic_page_number" + currentWordpressId, pageNumber).apply();
    }

    public static synchronized void setWpMicPageNumberRelated(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mic_page_number_related", pageNumber).apply();
    }

    public static synchronized void setWpMicPageNumberSearch(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mic_page_number_search", pageNumber).apply();
    }

    public static synchronized void setWpMubPageNumber(Context context, int currentWordpressId, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mub_page_number" + currentWordpressId, pageNumber).apply();
    }

    public static synchronized void setWpMubPageNumberRelated(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mub_page_number_related", pageNumber).apply();
    }

    public static synchronized void setWpMubPageNumberSearch(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_mub_page_number_search", pageNumber).apply();
    }

    public static synchronized void setWpMuvPageNumber(Context context, int currentWordpressId, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_muv_page_number" + currentWordpressId, pageNumber).apply();
    }

    public static synchronized void setWpMuvPageNumberRelated(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_muv_page_number_related", pageNumber).apply();
    }

    public static synchronized void setWpMuvPageNumberSearch(Context context, int pageNumber) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("wp_muv_page_number_search", pageNumber).apply();
    }

    /**
     * The default is computed from RemoteConfig on every call, so the result follows RemoteConfig
     * until "is_show_muv_title" is written; after that the stored boolean wins whatever
     * RemoteConfig returns.
     */
    public static boolean isShowMuvTitle(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("is_show_muv_title", RemoteConfig.isShowMuvTitle());
    }

    /**
     * The key is the prefix plus the Blogger id, e.g. id 4 gives "blogger_mav_next_page_token4",
     * read back by getBloggerMavNextPageToken with the same id. The three siblings below differ
     * only in prefix.
     */
    public static void saveBloggerMavNextPageToken(Context context, String token, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putString("blogger_mav_next_page_token" + currentBloggerId, token).apply();
    }

    public static void saveBloggerMicNextPageToken(Context context, String token, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putString("blogger_mic_next_page_token" + currentBloggerId, token).apply();
    }

    public static void saveBloggerMubNextPageToken(Context context, String token, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putString("blogger_mub_next_page_token" + currentBloggerId, token).apply();
    }

    public static void saveBloggerMuvNextPageToken(Context context, String token, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putString("blogger_muv_next_page_token" + currentBloggerId, token).apply();
    }

    /**
     * Falls back to "" when nothing has been saved for this id.
     */
    public static String getBloggerMavNextPageToken(Context context, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getString("blogger_mav_next_page_token" + currentBloggerId, "");
    }

    public static String getBloggerMicNextPageToken(Context context, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getString("blogger_mic_next_page_token" + currentBloggerId, "");
    }

    public static String getBloggerMubNextPageToken(Context context, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getString("blogger_mub_next_page_token" + currentBloggerId, "");
    }

    public static String getBloggerMuvNextPageToken(Context context, int currentBloggerId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getString("blogger_muv_next_page_token" + currentBloggerId, "");
    }

    /**
     * Falls back to 0 when nothing has been saved for this id, pairing with
     * setCurrentListPositionCat.
     */
    public static int getCurrentListPositionCat(Context context, int currentWordpressId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getInt("current_list_position_cat" + currentWordpressId, 0);
    }

    public static int getCurrentListPositionFeed(Context context, int currentWordpressId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getInt("current_list_position_feed" + currentWordpressId, 0);
    }

    /**
     * Passes 0, the key and a default of "" to androidx.activity.p_2.o; the other base URL,
     * version and token getters that use p_2.o follow the same call shape.
     */
    public static String getWpMavApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "wp_mav_api_base_url", "");
    }

    public static String getWpMicApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "wp_mic_api_base_url", "");
    }

    public static String getWpMubApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "wp_mub_api_base_url", "");
    }

    public static String getWpMuvApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "wp_muv_api_base_url", "");
    }

    /**
     * Defaults to 1, not 0, when the id has no saved page, so page numbering starts at one.
     */
    public static int getWpMavPageNumber(Context context, int currentWordpressId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getInt("wp_mav_page_number" + currentWordpressId, 1);
    }

    public static int getWpMicPageNumber(Context context, int currentWordpressId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getInt("wp_mic_page_number" + currentWordpressId, 1);
    }

    public static int getWpMubPageNumber(Context context, int currentWordpressId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getInt("wp_mub_page_number" + currentWordpressId, 1);
    }

    public static int getWpMuvPageNumber(Context context, int currentWordpressId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getInt("wp_muv_page_number" + currentWordpressId, 1);
    }

    /**
     * Search tokens use a single "_search" key per source rather than one per id, so a new search
     * overwrites the previous token.
     */
    public static void saveBloggerMavSearchPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_mav_next_page_token_search", token);
    }

    public static void saveBloggerMicSearchPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_mic_next_page_token_search", token);
    }

    public static void saveBloggerMubSearchPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_mub_next_page_token_search", token);
    }

    public static void saveBloggerMuvSearchPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_muv_next_page_token_search", token);
    }

    /**
     * Related tokens are likewise one key per source, shared across all ids.
     */
    public static void saveBloggerMavRelatedPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_mav_next_page_token_related", token);
    }

    public static void saveBloggerMicRelatedPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_mic_next_page_token_related", token);
    }

    public static void saveBloggerMubRelatedPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_mub_next_page_token_related", token);
    }

    public static void saveBloggerMuvRelatedPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_muv_next_page_token_related", token);
    }

    /**
     * Its key has no source segment, so it is separate from the four per-source related keys
     * above.
     */
    public static void saveBloggerRelatedPageToken(Context context, String token) {
        PrefsStore.putString(context, 0, "blogger_next_page_token_related", token);
    }

    /**
     * Keyed per id by appending it, e.g. id 2 gives "current_mav_page_loading2"; the Mic, Mub and
     * Muv variants differ only in prefix.
     */
    public static void setCurrentMavPageLoading(Context context, int currentWordpressId, boolean loading) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("current_mav_page_loading" + currentWordpressId, loading).apply();
    }

    public static void setCurrentMicPageLoading(Context context, int currentWordpressId, boolean loading) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("current_mic_page_loading" + currentWordpressId, loading).apply();
    }

    public static void setCurrentMubPageLoading(Context context, int currentWordpressId, boolean loading) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("current_mub_page_loading" + currentWordpressId, loading).apply();
    }

    public static void setCurrentMuvPageLoading(Context context, int currentWordpressId, boolean loading) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("current_muv_page_loading" + currentWordpressId, loading).apply();
    }

    /**
     * Writes the unindexed "is_youtube_searching" key, distinct from the indexed keys
     * setIndexedYoutubeSearching builds from the same prefix.
     */
    public static void setYoutubeSearching(Context context, boolean searching) {
        PrefsWriter.putBoolean(context, 0, "is_youtube_searching", searching);
    }

    /**
     * Read back by isTemporaryHideAd, which reports false until this writes true.
     */
    public static void setTemporaryHideAd(Context context, boolean temporaryHideAd) {
        PrefsWriter.putBoolean(context, 0, "is_temporary_hide_ad", temporaryHideAd);
    }

    /**
     * Read by hasPremiumAccess, which also grants access when the subscription flag is set, so
     * writing false here does not end premium access while "has_subscription" is true.
     */
    public static void setHasPremium(Context context, boolean hasPremium) {
        PrefsWriter.putBoolean(context, 0, "has_premium", hasPremium);
    }

    /**
     * Index 0 gives "is_youtube_searching0", so no index collides with the plain key written by
     * setYoutubeSearching.
     */
    public static void setIndexedYoutubeSearching(Context context, int index, boolean searching) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("is_youtube_searching" + index, searching).apply();
    }

    /**
     * The prefix ends with an underscore, so index 2 gives "is_category_refreshed_2";
     * isCategoryRefreshed reads the same key and reports false until this is called with true.
     */
    public static void setCategoryRefreshed(Context context, int index, boolean refreshed) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("is_category_refreshed_" + index, refreshed).apply();
    }

    public static void setFeedRefreshed(Context context, int index, boolean refreshed) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("is_feed_refreshed_" + index, refreshed).apply();
    }

    /**
     * One int for the whole app, so a later reader gets the last caller's value.
     */
    public static void setNavigationSelectedItem(Context context, int navigationSelectedItem) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("navigation_selected_item", navigationSelectedItem).apply();
    }

    public static boolean isCategoryRefreshed(Context context, int index) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("is_category_refreshed_" + index, false);
    }

    /**
     * False when no flag has been written for this index.
     */
    public static boolean isFeedRefreshed(Context context, int index) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("is_feed_refreshed_" + index, false);
    }

    /**
     * Reads the plain key written by saveYoutubeNextPageToken, never an indexed one.
     */
    public static String getYoutubeNextPageToken(Context context) {
        return androidx.activity.p_2.o(context, 0, "youtube_next_page_token", "");
    }

    public static boolean isTemporaryHideAd(Context context) {
        return PrefsStore.getBoolean(context, 0, "is_temporary_hide_ad", false);
    }

    public static void setRemoteConfigFetchComplete(Context context, boolean remoteConfigFetchComplete) {
        PrefsWriter.putBoolean(context, 0, "is_remote_config_fetch_complete", remoteConfigFetchComplete);
    }

    // The mark* methods store a fresh random value so that preference change listeners always fire.
    public static void markCancelWorkerTrigger(Context context) {
        PrefsStore.putString(context, 0, "cancel_worker_trigger", UUID.randomUUID().toString());
    }

    /**
     * Each interstitial event has its own key, so a listener can tell closed, failed, loaded and
     * opened apart by which key changed.
     */
    public static void markInterstitialAdClosed(Context context) {
        PrefsStore.putString(context, 0, "on_interstitial_ad_closed", UUID.randomUUID().toString());
    }

    public static void markInterstitialAdFailed(Context context) {
        PrefsStore.putString(context, 0, "on_interstitial_ad_failed", UUID.randomUUID().toString());
    }

    public static void markInterstitialAdLoaded(Context context) {
        PrefsStore.putString(context, 0, "on_interstitial_ad_loaded", UUID.randomUUID().toString());
    }

    public static void markInterstitialAdOpened(Context context) {
        PrefsStore.putString(context, 0, "on_interstitial_ad_opened", UUID.randomUUID().toString());
    }

    public static void markModuleDetailContentRefresh(Context context) {
        PrefsStore.putString(context, 0, "module_detail_content_refresh", UUID.randomUUID().toString());
    }

    /**
     * Takes an Activity and opens the e_2.a file directly instead of going through PrefsStore;
     * each native ad event likewise has its own key.
     */
    public static void markNativeAdClicked(Activity activity) {
        String onNativeAdClicked = UUID.randomUUID().toString();
        SharedPreferences sharedPref = activity.getSharedPreferences(androidx.preference.e_2.a(activity), Context.MODE_PRIVATE);
        sharedPref.edit().putString("on_native_ad_clicked", onNativeAdClicked).apply();
    }

    public static void markNativeAdFailed(Activity activity) {
        String onNativeAdFailed = UUID.randomUUID().toString();
        SharedPreferences sharedPref = activity.getSharedPreferences(androidx.preference.e_2.a(activity), Context.MODE_PRIVATE);
        sharedPref.edit().putString("on_native_ad_failed", onNativeAdFailed).apply();
    }

    public static void markNativeAdLoaded(Activity activity) {
        String onNativeAdLoaded = UUID.randomUUID().toString();
        SharedPreferences sharedPref = activity.getSharedPreferences(androidx.preference.e_2.a(activity), Context.MODE_PRIVATE);
        sharedPref.edit().putString("on_native_ad_loaded", onNativeAdLoaded).apply();
    }

    /**
     * Rewarded events use their own keys, separate from the interstitial ones, so a listener can
     * react to each kind of ad independently.
     */
    public static void markRewardedAdClosed(Context context) {
        PrefsStore.putString(context, 0, "on_rewarded_ad_closed", UUID.randomUUID().toString());
    }

    public static void markRewardedAdOpened(Context context) {
        PrefsStore.putString(context, 0, "on_rewarded_ad_opened", UUID.randomUUID().toString());
    }

    public static void markScrollEntryListToTop(Context context) {
        PrefsStore.putString(context, 0, "scroll_entry_list_to_top", UUID.randomUUID().toString());
    }

    public static void markToolbarClicked(Context context) {
        PrefsStore.putString(context, 0, "pref_toolbar_clicked", UUID.randomUUID().toString());
    }

    /**
     * Any exception from opening the file or registering is swallowed, so a failed registration is
     * silent and the listener simply never fires. The listener only hears about keys in the e_2.a
     * file, and Android holds these listeners by weak reference, so the caller must keep a strong
     * reference for as long as it should fire and pair the call with unregisterPreferenceListener.
     */
    public static void registerPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
            sharedPref.registerOnSharedPreferenceChangeListener(listener);
        } catch (Exception ignore) {
        }
    }

    /**
     * Writes the plain key that getYoutubeNextPageToken reads; the indexed variant is
     * saveIndexedYoutubeNextPageToken.
     */
    public static void saveYoutubeNextPageToken(Context context, String nextPageToken) {
        PrefsStore.putString(context, 0, "youtube_next_page_token", nextPageToken);
    }

    /**
     * Kept in its own "onedrive_tokenizer" file, keyed by the account name appended to the prefix;
     * a null account name gives "onedrive_access_tokennull". The token, start time and expiry are
     * three separate edits, each applied on its own, so nothing here keeps them in step.
     */
    public static void saveOneDriveAccessToken(PlayerActivity activity, String accountName, String accessToken) {
        SharedPreferences sharedPref = activity.getSharedPreferences("onedrive_tokenizer", Context.MODE_PRIVATE);
        sharedPref.edit().putString("onedrive_access_token" + accountName, accessToken).apply();
    }

    /**
     * Stored as a long under the account-suffixed key; no clock is read here, so the time base is
     * whatever the caller passes.
     */
    public static void saveOneDriveTokenStartTime(PlayerActivity activity, String accountName, long tokenStartTime) {
        SharedPreferences sharedPref = activity.getSharedPreferences("onedrive_tokenizer", Context.MODE_PRIVATE);
        sharedPref.edit().putLong("onedrive_token_start_time" + accountName, tokenStartTime).apply();
    }

    /**
     * Stored as an int beside the long start time, under the same account suffix.
     */
    public static void saveOneDriveTokenExpiresIn(PlayerActivity activity, String accountName, int tokenExpiresIn) {
        SharedPreferences sharedPref = activity.getSharedPreferences("onedrive_tokenizer", Context.MODE_PRIVATE);
        sharedPref.edit().putInt("onedrive_token_expires_in" + accountName, tokenExpiresIn).apply();
    }

    /**
     * Mirrors the OneDrive trio in the separate "drive_tokenizer" file but accepts any Context,
     * whereas the OneDrive methods require a PlayerActivity.
     */
    public static void saveDriveAccessToken(Context context, String accountName, String accessToken) {
        SharedPreferences sharedPref = context.getSharedPreferences("drive_tokenizer", Context.MODE_PRIVATE);
        sharedPref.edit().putString("drive_access_token" + accountName, accessToken).apply();
    }

    public static void saveDriveTokenStartTime(Context context, String accountName, long tokenStartTime) {
        SharedPreferences sharedPref = context.getSharedPreferences("drive_tokenizer", Context.MODE_PRIVATE);
        sharedPref.edit().putLong("drive_token_start_time" + accountName, tokenStartTime).apply();
    }

    public static void saveDriveTokenExpiresIn(Context context, String accountName, int tokenExpiresIn) {
        SharedPreferences sharedPref = context.getSharedPreferences("drive_tokenizer", Context.MODE_PRIVATE);
        sharedPref.edit().putInt("drive_token_expires_in" + accountName, tokenExpiresIn).apply();
    }

    /**
     * Same call shape as the WordPress base URL getters, with "" as the fallback.
     */
    public static String getBloggerMavApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "blogger_mav_api_base_url", "");
    }

    public static String getBloggerMicApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "blogger_mic_api_base_url", "");
    }

    public static String getBloggerMubApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "blogger_mub_api_base_url", "");
    }

    public static String getBloggerMuvApiBaseUrl(Context context) {
        return androidx.activity.p_2.o(context, 0, "blogger_muv_api_base_url", "");
    }

    /**
     * The module version is kept as a String and falls back to "" when none has been stored.
     */
    public static String getModuleMavJsonVersion(Context context) {
        return androidx.activity.p_2.o(context, 0, "module_mav_json_version", "");
    }

    public static String getModuleMicJsonVersion(Context context) {
        return androidx.activity.p_2.o(context, 0, "module_mic_json_version", "");
    }

    public static String getModuleMubJsonVersion(Context context) {
        return androidx.activity.p_2.o(context, 0, "module_mub_json_version", "");
    }

    public static String getModuleMuvJsonVersion(Context context) {
        return androidx.activity.p_2.o(context, 0, "module_muv_json_version", "");
    }

    /**
     * Falls back to "layout_type_compact" when setEntryLayoutType has never been called.
     */
    public static String getEntryLayoutType(Context context) {
        return androidx.activity.p_2.o(context, 0, "entry_layout_type", "layout_type_compact");
    }

    public static void setEntryLayoutType(Context context, String entryLayoutType) {
        PrefsStore.putString(context, 0, "entry_layout_type", entryLayoutType);
    }

    public static void setModuleApiBaseUrl(Context context, String moduleApiBaseUrl) {
        PrefsStore.putString(context, 0, "module_api_base_url", moduleApiBaseUrl);
    }

    /**
     * Each Recent and Saved flag below is one app-wide boolean per source, written through
     * PrefsWriter.putBoolean with the same leading 0.
     */
    public static void setRecentMavRefreshed(Context context, boolean isRecentMavRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_recent_mav_refreshed", isRecentMavRefreshed);
    }

    public static void setRecentMicRefreshed(Context context, boolean isRecentMicRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_recent_mic_refreshed", isRecentMicRefreshed);
    }

    public static void setRecentMubRefreshed(Context context, boolean isRecentMubRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_recent_mub_refreshed", isRecentMubRefreshed);
    }

    public static void setRecentMuvRefreshed(Context context, boolean isRecentMuvRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_recent_muv_refreshed", isRecentMuvRefreshed);
    }

    public static void setSavedMavRefreshed(Context context, boolean isSavedMavRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_saved_mav_refreshed", isSavedMavRefreshed);
    }

    public static void setSavedMicRefreshed(Context context, boolean isSavedMicRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_saved_mic_refreshed", isSavedMicRefreshed);
    }

    public static void setSavedMubRefreshed(Context context, boolean isSavedMubRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_saved_mub_refreshed", isSavedMubRefreshed);
    }

    public static void setSavedMuvRefreshed(Context context, boolean isSavedMuvRefreshed) {
        PrefsWriter.putBoolean(context, 0, "is_saved_muv_refreshed", isSavedMuvRefreshed);
    }

    /**
     * Separate key from setDynamicServerCount's "dynamic_server_count".
     */
    public static void setServerCount(Context context, int serverCount) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        sharedPref.edit().putInt("server_count", serverCount).apply();
    }

    /**
     * Reads the flag with default false and writes its negation, so successive calls store true,
     * false, true and each one is a change a listener can observe; the first call on a fresh
     * install writes true.
     */
    public static void toggleGlobalRefresh(Context context) {
        boolean globalRefresh = PrefsStore.getBoolean(context, 0, "global_refresh", false);
        PrefsWriter.putBoolean(context, 0, "global_refresh", !globalRefresh);
    }

    /**
     * Short-circuits: the subscription flag is checked first and "has_premium" is read only when
     * it is false; both default to false.
     */
    public static boolean hasPremiumAccess(Context context) {
        return hasSubscription(context) || PrefsStore.getBoolean(context, 0, "has_premium", false);
    }

    /**
     * The size is kept as a String with default "2", not as a number.
     */
    public static String getEntryDetailFontSize(Context context) {
        return androidx.activity.p_2.o(context, 0, "entry_detail_font_size", "2");
    }

    public static boolean hasSubscription(Context context) {
        return PrefsStore.getBoolean(context, 0, "has_subscription", false);
    }

    /**
     * Falls back to "TEAL" when no theme has been saved.
     */
    public static String getThemeApp(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        ThemeOption theme = AppTheme.theme;
        return sharedPref.getString("theme_app", "TEAL");
    }

    /**
     * The saved theme as an int, 1 to 8 in picker order (androidx.activity.p_2).
     */
    public static int getThemeApp(Activity activity) {
        // The cast selects the Context overload; without it the call would resolve to this
        // Activity overload again and recurse until the stack overflows.
        return androidx.activity.p_2.z(getThemeApp((Context) activity));
    }

    /**
     * Defaults to true, so notifications count as on until "app_notifications" is stored as false.
     */
    public static boolean isAppNotificationsEnabled(Context context) {
        return PrefsStore.getBoolean(context, 0, "app_notifications", true);
    }

    /**
     * Defaults to true when "is_safe_country" has never been written.
     */
    public static boolean isSafeCountry(Context context) {
        return PrefsStore.getBoolean(context, 0, "is_safe_country", true);
    }

    /**
     * Swallows any exception, like registerPreferenceListener, and must be given the same listener
     * instance that was registered.
     */
    public static void unregisterPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
            sharedPref.unregisterOnSharedPreferenceChangeListener(listener);
        } catch (Exception ignore) {
        }
    }

    /**
     * Ads are off only while the stored premium or subscription flag is set; both read as false
     * when unset.
     */
    public static boolean isAdFree(Context context) {
        return hasPremiumAccess(context);
    }

    /**
     * Feed filtering by remote filter terms is on until "is_filter_disabled" is set to true.
     */
    public static boolean isFilterDisabled(Context context) {
        return PrefsStore.getBoolean(context, 0, "is_filter_disabled", false);
    }

    /**
     * Fresh-value trigger like the mark* methods: the main screen's listener refreshes its content
     * when "menu_refresh" changes.
     */
    public static void handleRequestResult(Activity activity) {
        PrefsStore.putString(activity, 0, "menu_refresh", UUID.randomUUID().toString());
    }

    /**
     * Fresh-value trigger written each time a remote config fetch succeeds.
     */
    public static void onRequestSucceeded(Context context) {
        PrefsStore.putString(context, 0, "remote_config_activated", UUID.randomUUID().toString());
    }

    /**
     * The time of the last finished refresh. Category 3 gives "category_last_refresh_time_3", or
     * "tab_last_refresh_time_3" when the list is not a category.
     */
    public static void setCategoryLastRefreshTime(Context context, int categoryId, boolean isCategory) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        // The time is System.currentTimeMillis at the call, so changing the device clock shifts
        // how long ago a refresh appears.
        sharedPref.edit().putLong((isCategory ? "category_last_refresh_time_" : "tab_last_refresh_time_") + categoryId, System.currentTimeMillis()).apply();
    }

    public static void setFeedLastRefreshTime(Context context, int feedId) {
        SharedPreferences sharedPref = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        // The key is the prefix plus the feed id, e.g. id 7 gives "feed_last_refresh_time_7",
        // stored as wall-clock milliseconds like the category time.
        sharedPref.edit().putLong("feed_last_refresh_time_" + feedId, System.currentTimeMillis()).apply();
    }
}
