/*
 * Checked exception carrying only a message, so callers of encode must catch or declare it.
 */
package app.encoders;

/**
 * A value that an encoder cannot write.
 */
public final class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
