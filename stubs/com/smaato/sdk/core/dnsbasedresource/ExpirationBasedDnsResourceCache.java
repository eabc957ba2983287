// Stand-in for com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.Map;

public class ExpirationBasedDnsResourceCache {
    public static void a(ExpirationBasedDnsResourceCache cache) {
    }

    public static boolean b(Map<?, ?> entries) {
        return false;
    }
}
