// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging 23).
package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.IOException;

/** Push is not rebuilt: there is no token. */
public class FirebaseMessaging {
    public static a_2 n;
    private static FirebaseMessaging instance;

    public final Context d;

    FirebaseMessaging(Context context) {
        this.d = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    // blockingGetToken: no messaging service answers here.
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
