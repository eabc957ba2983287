// Stand-in for com.smaato.sdk.core.locationaware.DiLocationAware (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class DiLocationAware {
    private DiLocationAware() {
    }

    public static Object a(DiConstructor constructor) {
        return null;
    }

    public static void d(DiRegistry registry) {
    }
}
