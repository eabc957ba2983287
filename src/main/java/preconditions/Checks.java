/*
 * Static check that throws IllegalArgumentException without a message when the expression is
 * false.
 */
package preconditions;

/** Argument checks (media3 Assertions.checkArgument). */
public final class Checks {
    /**
     * Private, so the class is used only through its static method.
     */
    private Checks() {
    }

    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
