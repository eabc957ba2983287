/*
 * Delegates to Guava, which XORs a long's high and low 32 bits into one int, so 1L hashes to 1.
 */
package app.primitives;

/** Guava's Longs under the name app.primitives.Longs. */
public final class Longs {

    private Longs() {
    }

    public static int hashCode(long value) {
        return com.google.common.primitives.Longs.hashCode(value);
    }
}
