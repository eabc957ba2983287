// Stand-in for com.facebook.internal.b_2 (Facebook SDK, obfuscated AttributionIdentifiers).
package com.facebook.internal;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    /** No attribution identifiers are available without the SDK. */
    public static b_2 b(Context context) {
        return null;
    }
}
