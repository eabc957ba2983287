// Stand-in for com.google.android.gms.internal.ads.l4_2 (play-services-ads internal, obfuscated):
// an immutable set of int flags.
package com.google.android.gms.internal.ads;

import android.util.SparseBooleanArray;

public final class l4_2 {
    private final SparseBooleanArray flags;

    public l4_2(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
