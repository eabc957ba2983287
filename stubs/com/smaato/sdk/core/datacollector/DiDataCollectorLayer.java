// Stand-in for com.smaato.sdk.core.datacollector.DiDataCollectorLayer (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiDataCollectorLayer {
    private DiDataCollectorLayer() {
    }

    public static Object j(DiConstructor constructor) {
        return null;
    }
}
