/*
 * Prefixes every tag with "TRuntime." and logs only when the platform reports that prefixed tag
 * loggable at the level. The prefix is 9 characters, and older Android versions make isLoggable
 * reject tags over 23 characters, so a tag of up to 14 characters stays within that limit; for
 * example, "Uploader" logs as "TRuntime.Uploader".
 */
package app.logging;

import android.util.Log;

/** Logging of the data transport under prefixed tags. */
public final class LogUtil {
    private LogUtil() {
    }

    /** The tag that messages of tag are logged under. */
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void error(String tag, String message, Throwable error) {
        String prefixed = getTag(tag);
        if (Log.isLoggable(prefixed, Log.ERROR)) {
            Log.e(prefixed, message, error);
        }
    }

    /** Logs format with value at debug level. */
    public static void logValue(Object value, String tag, String format) {
        String prefixed = getTag(tag);
        if (Log.isLoggable(prefixed, Log.DEBUG)) {
            // String.format runs only after the check passes, so a silenced tag costs no
            // formatting; value is the only argument given to format.
            Log.d(prefixed, String.format(format, value));
        }
    }
}
