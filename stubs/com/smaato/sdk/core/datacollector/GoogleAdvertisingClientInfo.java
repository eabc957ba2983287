// Stand-in for com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo (Smaato SDK, the advertising id state).
package com.smaato.sdk.core.datacollector;

public class GoogleAdvertisingClientInfo {
    public boolean isLimitAdTrackingEnabled() {
        // This stub always returns true, unlike Smaato's class, which reports the device's actual
        // limit-ad-tracking setting.
        return true;
    }
}
