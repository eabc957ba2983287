/*
 * Holds the running device's SDK level; no instances can be made.
 */
package app.support;

import android.os.Build;

/** Platform facts (media3 Util). */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
