// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging 23).
package com.google.firebase.messaging;

import android.content.Context;

import java.io.IOException;

/** Push is not rebuilt: there is no token. */
public class FirebaseMessaging {
    public static a_2 n;

    public final Context d;

    FirebaseMessaging(Context context) {
        this.d = context;
    }

    // blockingGetToken: no messaging service answers here.
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
