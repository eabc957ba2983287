// Stand-in for com.facebook.appevents.x_2 (Facebook SDK, obfuscated SessionEventsState): the app
// events held for one app id.
package com.facebook.appevents;

import com.facebook.internal.b_2;

public final class x_2 {
    public x_2(b_2 identifiers, String anonymousAppDeviceGUID) {
    }

    /** The number of events held: none are recorded without the SDK. */
    public int b() {
        return 0;
    }
}
