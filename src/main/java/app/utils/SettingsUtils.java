/*
 * Thin static forwards to AppPreferences, so list code depends only on this class; each method
 * makes one call with its arguments unchanged.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ads.AppPreferences;

/**
 * The preference helpers of the YouTube list.
 */
public final class SettingsUtils {
    private SettingsUtils() {
    }

    /** Ads are left out for a subscriber. */
    public static boolean isAdsDisabled(Context context) {
        return AppPreferences.hasSubscription(context);
    }

    /**
     * Identical to unregisterListener; either name removes the listener through AppPreferences.
     */
    public static void releaseListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        AppPreferences.unregisterPreferenceListener(context, listener);
    }

    public static void unregisterListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        AppPreferences.unregisterPreferenceListener(context, listener);
    }

    /** The next page token of the YouTube kind index ("" starts from the first page). */
    public static void savePageToken(Context context, String token, int index) {
        // The token and index are passed on as given; neither is checked here.
        AppPreferences.saveIndexedYoutubeNextPageToken(context, token, index);
    }
}
