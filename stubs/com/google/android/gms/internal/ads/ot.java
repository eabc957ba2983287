// Stand-in for com.google.android.gms.internal.ads.ot (play-services-ads internal, obfuscated):
// the shared string helpers the app reaches under this name.
package com.google.android.gms.internal.ads;

import java.util.Locale;

public class ot {
    public ot() {
    }

    /** Appends count bind placeholders, "?" separated by commas. */
    public static void f(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append('?');
            if (i < count - 1) builder.append(',');
        }
    }

    /** Lower-cases the text independent of the default locale. */
    public static String B(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }
}
