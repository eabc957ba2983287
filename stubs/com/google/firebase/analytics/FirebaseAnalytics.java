// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics 21).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Analytics is not rebuilt: events are accepted and dropped. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    // logEvent(bundle, name)
    public void a(Bundle params, String name) {
    }
}
