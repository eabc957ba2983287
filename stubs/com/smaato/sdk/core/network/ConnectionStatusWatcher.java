// Stand-in for com.smaato.sdk.core.network.ConnectionStatusWatcher (Smaato SDK).
package com.smaato.sdk.core.network;

public class ConnectionStatusWatcher {
    public interface Callback {
        void onConnectionStateChanged();
    }
}
