/*
 * A checked exception carrying a message and a numeric error code that callers can branch on.
 */
package bridge;

/** A playback error (media3 PlaybackException). */
public final class PlaybackError extends Exception {
    public final int errorCode;

    public PlaybackError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
