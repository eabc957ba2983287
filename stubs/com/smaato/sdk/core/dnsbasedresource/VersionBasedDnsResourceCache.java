// Stand-in for com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.Map;

public class VersionBasedDnsResourceCache {
    public static boolean a(String version, Map<?, ?> entries) {
        return false;
    }

    public static void b(VersionBasedDnsResourceCache cache) {
    }
}
