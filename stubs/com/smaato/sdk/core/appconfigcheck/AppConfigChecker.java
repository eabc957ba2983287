// Stand-in for com.smaato.sdk.core.appconfigcheck.AppConfigChecker (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.appconfigcheck;

public class AppConfigChecker {
    public static boolean a(AppConfigChecker checker, String packageName) {
        return false;
    }

    public static boolean b(AppConfigChecker checker, Class<?> type) {
        return false;
    }
}
