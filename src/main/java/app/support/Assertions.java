/*
 * checkArgument throws an IllegalArgumentException with no message whenever the expression is
 * false.
 */
package app.support;

/** Argument checks (media3 Assertions). */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
