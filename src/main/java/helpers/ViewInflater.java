/*
 * Static helpers shared through subclassing: flag reads go to prefs.PrefsHelper, the map builders
 * create one-entry HashMaps for worker input, and concat joins two strings. No state is held.
 */
package helpers;

import android.content.Context;

import java.util.HashMap;

/**
 * Small helpers of the lists and workers: preference flags, worker input maps and string joins.
 * The other ViewInflater names of this role (util., store., prefs., app.inflate.,
 * app.common.) extend it.
 */
public class ViewInflater {
    protected ViewInflater() {
    }

    /** A flag of the app's default preferences file, opened in the given mode. */
    public static boolean getBoolean(Context context, int mode, String key, boolean defValue) {
        return prefs.PrefsHelper.getBoolean(context, mode, key, defValue);
    }

    /**
     * Same read as getBoolean under a second name.
     */
    public static boolean mGet(Context context, int mode, String key, boolean defValue) {
        return getBoolean(context, mode, key, defValue);
    }

    /** A map with one entry, used as worker input data. */
    public static HashMap<String, Object> createMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Narrows createMap's value type to String; the result is the same one-entry map.
     */
    public static HashMap<String, Object> mapOf(String key, String value) {
        return createMap(key, value);
    }

    /**
     * String.valueOf and + both write null as the text "null", so concat(null, "x") gives "nullx"
     * and concat("x", null) gives "xnull".
     */
    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }
}
