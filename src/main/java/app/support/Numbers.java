/*
 * Example: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. When min exceeds max, min wins.
 */
package app.support;

/** Number helpers (media3 Util). */
public final class Numbers {
    private Numbers() {
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
