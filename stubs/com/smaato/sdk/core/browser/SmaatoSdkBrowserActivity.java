// Stand-in for com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity (Smaato SDK, the in-app browser screen).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

public class SmaatoSdkBrowserActivity extends Activity {
    public static void a(int progress, ProgressBar progressBar) {
    }

    public static void c(String url, a_2 presenter) {
    }

    public static void d(View view, boolean enabled) {
    }

    public static void f(View view, boolean enabled) {
    }

    public static void h(ProgressBar progressBar) {
    }

    public static void i(ProgressBar progressBar) {
    }
}
