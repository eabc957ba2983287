/*
 * Checked exception that carries a message and no cause.
 */
package app.dispatch2;

/** A failed ad source (media3 AdsLoader error). */
public final class SourceException extends Exception {
    public SourceException(String message) {
        super(message);
    }
}
