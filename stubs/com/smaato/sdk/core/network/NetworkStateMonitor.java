// Stand-in for com.smaato.sdk.core.network.NetworkStateMonitor (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.network;

public class NetworkStateMonitor {
    public interface Callback {
    }

    public static void a(boolean connected, Callback callback) {
    }

    public static void c(NetworkStateMonitor monitor) {
    }
}
