// Stand-in helper for the Google Mobile Ads SDK: the answer every load gets. Not an SDK class; public
// so that the ad formats in the sub-packages share it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class NoFill {
    private NoFill() {
    }

    /** Calls onAdFailedToLoad with NO_FILL on the main looper, where the SDK calls its callbacks. */
    public static void post(Consumer<LoadAdError> onAdFailedToLoad) {
        new Handler(Looper.getMainLooper()).post(() ->
                onAdFailedToLoad.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
