// Stand-in for the app's analytics helper under an obfuscated package (search query events).
package oc;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    /** Logs a search; analytics drops it. */
    public static void logSearchQuery(Context context, String query) {
        Bundle params = new Bundle();
        params.putString("search_term", query);
        FirebaseAnalytics.getInstance(context).a(params, "search");
    }
}
