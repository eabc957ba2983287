// Stand-in for com.smaato.sdk.core.util.UIUtils (Smaato SDK).
package com.smaato.sdk.core.util;

import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {
    }

    /** The screen density. */
    public static Float a(DisplayMetrics metrics) {
        return metrics.density;
    }
}
