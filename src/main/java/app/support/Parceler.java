/*
 * Single-method interface mapping one untyped value to another.
 */
package app.support;

/** Maps one value to another (a function of the media3 internals). */
public interface Parceler {
    Object apply(Object value);
}
