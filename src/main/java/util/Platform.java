/*
 * Reads the SDK level once, when the class loads, into a constant that callers compare against.
 */
package util;

import android.os.Build;

/**
 * The platform the app runs on.
 */
public final class Platform {
    /** The SDK level, e.g. 35 on Android 15. */
    public static final int level = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
