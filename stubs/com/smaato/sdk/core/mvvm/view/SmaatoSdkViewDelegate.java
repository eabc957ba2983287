// Stand-in for com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.mvvm.view;

import com.smaato.sdk.core.ui.AdContentView;

public class SmaatoSdkViewDelegate {
    public static void a(SmaatoSdkViewDelegate delegate, AdContentView view, Boolean visible) {
    }
}
