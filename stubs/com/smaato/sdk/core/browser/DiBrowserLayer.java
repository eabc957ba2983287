// Stand-in for com.smaato.sdk.core.browser.DiBrowserLayer (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class DiBrowserLayer {
    private DiBrowserLayer() {
    }

    public static Object b(DiConstructor constructor) {
        return null;
    }

    public static void e(DiRegistry registry) {
    }
}
