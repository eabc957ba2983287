/*
 * Writes to the platform log under one shared lock so calls from different threads are serialised.
 * It can also turn a throwable into a compact trace, indented beneath the message, for the error
 * and warning variants.
 */
package app.support;

import android.text.TextUtils;
import android.util.Log;

import app.text.StringHelper;

import java.net.UnknownHostException;

public final class Logger
{
    public static final Object LOCK = new Object();

    public static void debug(String tag, String message) {
        synchronized (LOCK) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        synchronized (LOCK) {
            Log.e(tag, message);
        }
    }

    public static void info(String tag, String message) {
        synchronized (LOCK) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        synchronized (LOCK) {
            Log.w(tag, message);
        }
    }

    public static String stackTraceOf(Throwable th) {
        if (th == null) {
            return null;
        }
        synchronized (LOCK) {
            // The whole cause chain is walked. Any UnknownHostException in it gives a short fixed
            // line instead of the full trace.
            for (Throwable c = th; c != null; c = c.getCause()) {
                if (c instanceof UnknownHostException) {
                    return "UnknownHostException (no network)";
                }
            }
            // The full trace is trimmed, and each tab becomes four spaces.
            return Log.getStackTraceString(th)
                    .trim()
                    .replace("\t", "    ");
        }
    }

    public static String withStackTrace(String message, Throwable th) {
        // A null or empty trace returns the message unchanged. Otherwise each trace line is
        // indented by two spaces under the prefixed message, and a final newline is added.
        String trace = stackTraceOf(th);
        if (!TextUtils.isEmpty(trace)) {
            return StringHelper.withPrefix(message, "\n  ")
                    .append(trace.replace("\n", "\n  "))
                    .append('\n')
                    .toString();
        }
        return message;
    }

    public static void errorWithThrowable(String tag, String message, Throwable th) {
        error(tag, withStackTrace(message, th));
    }

    public static void warnWithThrowable(String tag, String message, Throwable th) {
        warn(tag, withStackTrace(message, th));
    }
}
