/*
 * A tagged wrapper over android.util.Log: tag and forTag make a new Logger on every call, and
 * debug and log format their message, then write it at debug and info level.
 */
package logging;

import android.util.Log;

/** Writes formatted messages to the Android log under one tag. */
public class Logger {
    public final String tag;

    protected Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static Logger forTag(String tag) {
        return tag(tag);
    }

    /** Logs format, with code in place of %n, as a warning. */
    public static void warn(int code, String tag, String format) {
        // A plain text replacement, not String.format: warn(404, "T", "code %n") logs "code 404".
        Log.w(tag, format.replace("%n", String.valueOf(code)));
    }

    public void debug(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public void log(String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    // A message without arguments is written as it is, so a '%' in it is kept.
    private static String format(String format, Object[] args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
