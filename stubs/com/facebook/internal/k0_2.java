// Stand-in for com.facebook.internal.k0_2 (Facebook SDK, obfuscated Validate).
package com.facebook.internal;

import com.facebook.t_2;

public final class k0_2 {
    private k0_2() {
    }

    /** Checks that the SDK has been initialised. */
    public static void h() {
        if (t_2.i == null) throw new IllegalStateException("The SDK has not been initialized.");
    }
}
