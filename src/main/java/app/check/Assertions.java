/*
 * Throws an IllegalStateException with no message when the condition is false, and does nothing
 * otherwise.
 */
package app.check;

/** State checks (media3 Assertions). */
public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
