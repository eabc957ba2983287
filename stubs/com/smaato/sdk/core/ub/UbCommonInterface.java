// Stand-in for com.smaato.sdk.core.ub.UbCommonInterface (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class UbCommonInterface {
    private UbCommonInterface() {
    }

    public static Object b(DiConstructor constructor) {
        return null;
    }

    public static boolean c(AdMarkup markup) {
        return false;
    }

    public static void d(DiRegistry registry) {
    }
}
