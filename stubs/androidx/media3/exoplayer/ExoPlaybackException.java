// Stand-in for androidx.media3.exoplayer.ExoPlaybackException (Media3 1.1).
package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;

public final class ExoPlaybackException extends PlaybackException {
    /**
     * Media3 offers only static factories.
     */
    public ExoPlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
