// Stand-in for com.smaato.sdk.core.openmeasurement.ViewabilityTracker (Smaato SDK).
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityTracker {
    void trackImpression();

    void stopTracking();
}
