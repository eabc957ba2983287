/*
 * Holds the bounds and step of an int progression and decides whether it is empty.
 */
package util.range;

/**
 * A progression of int values from first to last by step.
 */
public class ScriptUtils {
    public final int first;
    public final int last;
    public final int step;

    public ScriptUtils(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // With a positive step it is empty when first > last, so 5..1 by 1 is empty. A zero or
        // negative step is empty when first < last, so 1..5 by -1 is empty.
        return step > 0 ? first > last : first < last;
    }
}
