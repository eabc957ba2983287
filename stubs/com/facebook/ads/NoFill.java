// Stand-in helper for the Meta Audience Network SDK: the answer every load gets.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** Calls onError with NO_FILL on the main looper, where the SDK calls its listeners. */
    static void post(Ad ad, AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
