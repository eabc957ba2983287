// Stand-in for the R8-merged androidx.work helper that builds worker input (Data from key-value pairs), in androidx.activity.h_2.
package androidx.activity;

import androidx.work.Data;
import androidx.work.b_2;

import java.util.Map;

public final class h_2 {

    /** Puts key=value into map, then builds Data from data (the same map at every call site). */
    public static b_2 a(Map<String, Object> map, String key, Boolean value, Map<String, Object> data) {
        map.put(key, value);
        b_2 input = new b_2(data);
        Data.toByteArrayInternal(input);
        return input;
    }

    /** Fails with NullPointerException when value is null. */
    public static void f(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}
