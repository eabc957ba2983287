// Stand-in for com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class OMViewabilityPlugin {
    private OMViewabilityPlugin() {
    }

    public static Object b(DiConstructor constructor) {
        return null;
    }

    public static void d(DiRegistry registry) {
    }
}
