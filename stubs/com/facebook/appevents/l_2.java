// Stand-in for com.facebook.appevents.l_2 (Facebook SDK, obfuscated AppEventsLogger).
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class l_2 {
    private l_2() {
    }

    /** The anonymous device id, made once and kept in the app's preferences. */
    public static synchronized String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymousAppDeviceGUID", null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID();
            prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
        }
        return id;
    }
}
