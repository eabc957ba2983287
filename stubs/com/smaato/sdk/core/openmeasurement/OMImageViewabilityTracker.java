// Stand-in for com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.openmeasurement;

import android.view.View;

public class OMImageViewabilityTracker {
    public static void a(View view) {
    }
}
