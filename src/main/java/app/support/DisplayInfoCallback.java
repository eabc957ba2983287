/*
 * Maps each 5G-style telephony display override to one network-type value and every other override
 * to another, and reports it to the owning setup task whenever the system signals a change.
 */
package app.support;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final SetupTask owner;

    public DisplayInfoCallback(SetupTask task) {
        this.owner = task;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int displayOverrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        boolean condition = false;
        switch (displayOverrideNetworkType) {
            // The three NR override types count as 5G. The remaining overrides, including NONE and
            // the LTE ones, leave the condition false.
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                condition = true;
                break;
        }

        // 10 for 5G overrides, 5 otherwise
        SetupTask.updateNetworkType(owner, condition ? 10 : 5);
    }
}
