package helpers;

import android.content.Context;

import ads.HttpClientHelper;

/**
 * Network state checks.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** A VPN carries the traffic (checked only while remote is_check_vpn is on). */
    public static boolean isVpnActive(Context context) {
        return HttpClientHelper.isVpnActive(context);
    }
}
