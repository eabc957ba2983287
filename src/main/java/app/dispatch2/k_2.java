/*
 * Checked playback-thread error holding a message and an int error code fixed at construction.
 */
package app.dispatch2;

/** An error of the playback thread (media3 ExoPlaybackException). */
public final class k_2 extends Exception {
    public final int errorCode;

    public k_2(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
