/*
 * Static helpers that open the preferences file named by androidx.preference.e_2.a on every call
 * and read or write a single value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's default preferences file (the one AppPreferences uses), opened in
 * the given mode.
 */
public class PrefsHelper {
    protected PrefsHelper() {
    }

    protected static SharedPreferences prefs(Context context, int mode) {
        // mode goes straight to getSharedPreferences, and the file is looked up again on every
        // call.
        return context.getSharedPreferences(androidx.preference.e_2.a(context), mode);
    }

    public static boolean getBoolean(Context context, int mode, String key, boolean defValue) {
        return prefs(context, mode).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, int mode, String key, boolean value) {
        // apply() writes to disk asynchronously. Reads in this process see the new value at once,
        // but the call can return before the write is stored.
        prefs(context, mode).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, int mode, String key, String value) {
        prefs(context, mode).edit().putString(key, value).apply();
    }
}
