// Stand-in for com.google.android.gms.internal.ads.b1_2 (play-services-ads internal, obfuscated):
// state assertions.
package com.google.android.gms.internal.ads;

public final class b1_2 {
    private b1_2() {
    }

    public static void E(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
