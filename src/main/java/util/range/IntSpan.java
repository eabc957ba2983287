/*
 * Inclusive int range with step 1, read from the superclass fields first and last and exposed as
 * boxed Integers through Bounds.
 */
package util.range;

/**
 * An inclusive range of int values.
 */
public final class IntSpan extends ScriptUtils implements Bounds<Integer> {
    /**
     * Empty because 1 > 0; every span with first > last counts as empty and equals this one.
     */
    public static final IntSpan EMPTY = new IntSpan(1, 0);

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntSpan)) {
            return false;
        }
        // All empty spans are equal whatever their bounds, so 5..2 equals 1..0; otherwise both
        // bounds must match.
        if (!isEmpty() || !((IntSpan) other).isEmpty()) {
            if (this.first != ((IntSpan) other).first) {
                return false;
            }
            if (this.last != ((IntSpan) other).last) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final Integer getEndInclusive() {
        return endValue();
    }

    @Override
    public final Integer getStart() {
        return startValue();
    }

    @Override
    public final int hashCode() {
        // Every empty span hashes to -1 to stay consistent with equals; the span 2..3 hashes to
        // 2*31+3 = 65.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    public final Integer endValue() {
        return last;
    }
    
    /**
     * Checks if this range contains no elements.
     */
    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    public final Integer startValue() {
        return first;
    }

    @Override
    public final String toString() {
        return "" + this.first + ".." + this.last;
    }

    public IntSpan(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
