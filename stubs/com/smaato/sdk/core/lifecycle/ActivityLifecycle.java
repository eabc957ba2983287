// Stand-in for com.smaato.sdk.core.lifecycle.ActivityLifecycle (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.lifecycle;

public class ActivityLifecycle {
    public static void f(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
    }
}
