// Stand-in for com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.mvvm.view;

public class ViewVisibilityObserver {
    public void finishObserving() {
    }

    public static void c(ViewVisibilityObserver observer) {
    }
}
