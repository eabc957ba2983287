// Stand-in for com.smaato.sdk.core.util.TextUtils (Smaato SDK).
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

public final class TextUtils {
    private TextUtils() {
    }

    /** The name of a query parameter. */
    public static String a(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mParameter;
    }
}
