// Stand-in for com.smaato.sdk.core.webview.DiWebViewLayer (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.webview;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class DiWebViewLayer {
    private DiWebViewLayer() {
    }

    public static Object a(DiConstructor constructor) {
        return null;
    }

    public static void b(DiRegistry registry) {
    }
}
