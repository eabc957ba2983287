// Stand-in for com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.appbgdetection;

public class AppBackgroundAwareHandler {
    public static void a(AppBackgroundAwareHandler handler, Runnable task) {
    }
}
