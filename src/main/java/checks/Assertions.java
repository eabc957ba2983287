/*
 * Static guards: checkNotNull throws NullPointerException on null and otherwise returns its
 * argument; checkState throws IllegalStateException when false. Neither adds a message.
 */
package checks;

/** Argument and state checks (media3 Assertions). */
public final class Assertions {
    private Assertions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
