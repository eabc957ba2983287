package util.range;

/** A range of values between two {@link Comparable} bounds. */
public interface RangeBounds<T extends Comparable<? super T>> extends Bounds<T> {
    /**
     * Whether the range holds separate values rather than a continuum.
     */
    public abstract boolean isDiscrete();

    /**
     * True when the range holds no values.
     */
    public abstract boolean isEmpty();
}
