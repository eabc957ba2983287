/*
 * Maps MUB paging settings onto AppPreferences under shorter names, keeping no state.
 * getMubNextPageToken reads getBloggerMubNextPageToken, and getMubCurrentPage reads
 * getWpMubPageNumber. The two related setters take no moduleId, so each writes one value shared by
 * all modules.
 */
package app.common;

import android.content.Context;

import ads.AppPreferences;

/** The MUB paging preferences under the names the MUB view models use. */
public final class Prefs {

    private Prefs() {
    }

    public static void setMubPageLoading(Context context, int moduleId, boolean loading) {
        AppPreferences.setCurrentMubPageLoading(context, moduleId, loading);
    }

    public static String getMubNextPageToken(Context context, int moduleId) {
        return AppPreferences.getBloggerMubNextPageToken(context, moduleId);
    }

    public static int getMubCurrentPage(Context context, int moduleId) {
        return AppPreferences.getWpMubPageNumber(context, moduleId);
    }

    public static void setRelatedNextPageToken(Context context, String token) {
        AppPreferences.saveBloggerMubRelatedPageToken(context, token);
    }

    public static void setRelatedCurrentPage(Context context, int page) {
        AppPreferences.setWpMubPageNumberRelated(context, page);
    }
}
