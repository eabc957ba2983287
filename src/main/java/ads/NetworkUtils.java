/*
 * Forwards connectivity and VPN checks to HttpClientHelper unchanged, so each call returns
 * whatever that helper reports for the given context.
 */
package ads;

import android.content.Context;

/** Network state checks, under the name the players and NoneActivity use. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return HttpClientHelper.isNetworkAvailable(context);
    }

    /** A VPN carries the traffic (checked only while remote is_check_vpn is on). */
    public static boolean isVpnActive(Context context) {
        return HttpClientHelper.isVpnActive(context);
    }
}
