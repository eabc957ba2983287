/*
 * Every public method ends in log or logSearch. Each builds a parameter bundle and hands it, with
 * an event name, to the Firebase Analytics instance of the given context. The aliases differ only
 * in the event name they pick: select_content for clicks and opens, screen_view for screens, and
 * share, download and search for the rest. No state is kept, and each call fetches the instance
 * from the context again.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events through Firebase Analytics. Each event carries the item's title
 * and URL and a short source mark of the screen that sent it. The other AnalyticsHelper names
 * (app.analytics., ads.) extend it.
 */
public class AnalyticsHelper {
    protected AnalyticsHelper() {
    }

    /**
     * A null context drops the event. A null title, url or source only leaves that key out of the
     * bundle, so an event carries from zero to three parameters.
     */
    protected static void log(Context context, String event, String title, String url, String source) {
        if (context == null) {
            return;
        }
        Bundle params = new Bundle();
        if (title != null) {
            params.putString("item_name", title);
        }
        if (url != null) {
            params.putString("item_id", url);
        }
        if (source != null) {
            params.putString("source", source);
        }
        FirebaseAnalytics.getInstance(context).a(params, event);
    }

    public static void logClick(Context context, String title, String url, String source) {
        log(context, "select_content", title, url, source);
    }

    public static void logEntryClick(Context context, String title, String url, String source) {
        log(context, "select_content", title, url, source);
    }

    public static void logEntryOpen(Context context, String title, String url, String source) {
        log(context, "select_content", title, url, source);
    }

    public static void logVideoOpen(Context context, String title, String url, String source) {
        log(context, "select_content", title, url, source);
    }

    public static void logEvent(Context context, String title, String url, String source) {
        log(context, "select_content", title, url, source);
    }

    /** A module screen opened: the module's name and a source mark. */
    public static void logEvent(Context context, String name, String source) {
        // The name goes under item_name and url is always left out. For example, logEvent(ctx,
        // "Radio", "menu") sends screen_view with item_name Radio and source menu.
        log(context, "screen_view", name, null, source);
    }

    public static void trackEvent(Context context, String name, String source) {
        logEvent(context, name, source);
    }

    public static void trackScreen(Context context, String title, String url, String screen) {
        log(context, "screen_view", title, url, screen);
    }

    /** A post opened in the external or in-app browser. */
    public static void post(Context context, String title, String url) {
        // The source is fixed to browser, so callers cannot mark the screen here.
        log(context, "select_content", title, url, "browser");
    }

    public static void share(Context context, String title, String url, String target) {
        log(context, "share", title, url, target);
    }

    public static void shareLink(Context context, String title, String url, String target) {
        log(context, "share", title, url, target);
    }

    public static void trackDownload(Context context, String title, String url) {
        // No source is attached, so the bundle holds at most item_name and item_id.
        log(context, "download", title, url, null);
    }

    public static void logSearch(Context context, String query) {
        // Unlike log, the bundle is built before the null check, and search_term is put even when
        // query is null.
        Bundle params = new Bundle();
        params.putString("search_term", query);
        if (context != null) {
            FirebaseAnalytics.getInstance(context).a(params, "search");
        }
    }

    public static void trackSearch(Context context, String query) {
        logSearch(context, query);
    }

    public static void logSearchQuery(Context context, String query) {
        logSearch(context, query);
    }
}
