/*
 * A single-method interface that returns the description as a String.
 */
package app.libraries;

/**
 * Gives a one-line text about the libraries in use.
 */
public interface LibraryDescribable {
    String describe();
}
