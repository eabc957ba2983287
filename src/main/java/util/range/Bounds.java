package util.range;

/** Start and inclusive end of a range. */
public interface Bounds<T extends Comparable<? super T>> {
    /**
     * First value in the range.
     */
    public abstract Integer getStart();

    /**
     * The end is included, so start equal to end holds one value.
     */
    public abstract Integer getEndInclusive();
}
