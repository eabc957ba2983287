/*
 * Delegates to Objects.equals: null equals only null, and otherwise a.equals(b) decides, with b's
 * equals never consulted.
 */
package common;

import java.util.Objects;

/**
 * Null-safe object helpers.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
