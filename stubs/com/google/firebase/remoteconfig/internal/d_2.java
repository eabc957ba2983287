// Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient (obfuscated d_2, firebase-config 21).
package com.google.firebase.remoteconfig.internal;

public class d_2 {
    // Retry backoff steps in minutes.
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};
}
