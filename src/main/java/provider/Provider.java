/*
 * Single-method interface whose get() returns a T.
 */
package provider;

/**
 * Gives a value on request.
 */
public interface Provider<T> {
    T get();
}
