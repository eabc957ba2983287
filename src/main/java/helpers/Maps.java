/*
 * A static helper that builds one-entry maps.
 */
package helpers;

import java.util.HashMap;

/** Small map builders. */
public final class Maps {

    private Maps() {
    }

    /** A mutable map holding one entry. */
    public static HashMap<String, Object> singleMap(String key, Object value) {
        // A plain HashMap, so the caller may add more entries, and a null key or value is
        // accepted.
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
