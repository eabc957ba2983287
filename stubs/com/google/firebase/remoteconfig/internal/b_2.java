// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (obfuscated b_2, firebase-config 21).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** There is no config server: every fetch answers that nothing changed. */
public class b_2 {
    // Backoff steps in minutes.
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    // fetchIfCacheExpiredAndNotThrottled(minimumFetchIntervalSeconds, task, customHeaders)
    public Task<a_2> b(long minimumFetchIntervalSeconds, Task<?> task, Map<String, String> customHeaders) {
        return Tasks.forResult(new a_2());
    }

    // FetchResponse
    public static class a_2 {
    }
}
