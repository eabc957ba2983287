/*
 * The same SDK level constant under field a; no instances can be made.
 */
package app.support;

import android.os.Build;

/** Platform facts (media3 Util). */
public final class b0_2 {
    /** SDK_INT */
    public static final int a = Build.VERSION.SDK_INT;

    private b0_2() {
    }
}
