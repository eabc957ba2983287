/*
 * One shared instance, a, with no state; it prints as kotlin.Unit.
 */
package rf;

public final class j_2 {
    public static final j_2 a = new j_2();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
