// Stand-in for com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.mvvm.model.om;

import android.view.View;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

public class OMTrackingRemoteSource {
    public static void b(View view, ViewabilityTracker tracker) {
    }
}
