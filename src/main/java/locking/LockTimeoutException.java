/*
 * Unchecked, so callers need not declare it; the message and cause go to RuntimeException.
 */
package locking;

/**
 * The database lock could not be taken in time.
 */
public final class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
