// Stand-in for com.smaato.sdk.core.lifecycle.AndroidXLifecycle (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.lifecycle;

public class AndroidXLifecycle {
    public static void h(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
    }
}
