/*
 * Adds to analytics.AnalyticsHelper a few static pass-throughs to AppPreferences. Two register and
 * remove a preference change listener, and two save the MUV search's page token and page number.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Analytics events (see analytics.AnalyticsHelper) with the MUV search's preference hooks: its
 * change listener and the search paging it resets.
 */
public class AnalyticsHelper extends analytics.AnalyticsHelper {
    protected AnalyticsHelper() {
    }

    public static void addListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        AppPreferences.registerPreferenceListener(context, listener);
    }

    /**
     * Pass the same listener object that was given to addListener, because removal matches on the
     * instance.
     */
    public static void removeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        AppPreferences.unregisterPreferenceListener(context, listener);
    }

    /** The MUV search's next page token. */
    public static void setStringValue(Context context, String token) {
        AppPreferences.saveBloggerMuvSearchPageToken(context, token);
    }

    /** The MUV search's page number. */
    public static void setIntValue(Context context, int page) {
        AppPreferences.setWpMuvPageNumberSearch(context, page);
    }
}
