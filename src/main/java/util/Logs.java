/*
 * Writes warnings through android.util.Log.w with the caller's tag.
 */
package util;

import android.util.Log;

/**
 * Log output of the media code.
 */
public final class Logs {
    private Logs() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
