/*
 * Extends d_2, so a skipping sequence is still a LazyIterable.
 */
package app.util.sequence;

/**
 * A sequence that can drop its first elements: a(n) skips n more.
 */
public interface c_2<T> extends d_2<T> {
    d_2<T> a(int count);
}
