// Stand-in for com.smaato.sdk.core.dns.DiDns (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.core.dns;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiDns {
    private DiDns() {
    }

    public static void a(DiRegistry registry) {
    }
}
