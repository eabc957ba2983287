/*
 * Single-method interface that takes one untyped value.
 */
package app.support;

/** Takes one value (media3 Consumer). */
public interface Consumer {
    void accept(Object value);
}
