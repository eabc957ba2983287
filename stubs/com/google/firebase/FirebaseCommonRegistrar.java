// Stand-in for com.google.firebase.FirebaseCommonRegistrar (firebase-common 20).
package com.google.firebase;

public class FirebaseCommonRegistrar {
    // Makes a value safe for a "name/version" list: spaces and slashes become underscores.
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
