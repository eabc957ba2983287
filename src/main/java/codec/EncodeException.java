/*
 * Checked failure, carrying a message, thrown when encoding cannot proceed.
 */
package codec;

public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
