// Stand-in for com.smaato.sdk.iahb.SmaatoSdkInAppBidding (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.iahb;

import java.util.concurrent.atomic.AtomicReference;

public class SmaatoSdkInAppBidding {
    public static void a(AtomicReference<?> holder, String value) {
    }
}
