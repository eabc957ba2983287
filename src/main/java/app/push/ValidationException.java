/*
 * Checked exception that carries only a message.
 */
package app.push;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
