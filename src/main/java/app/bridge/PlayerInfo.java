/*
 * Immutable pair of a remote player's playback state and its play-when-ready flag.
 */
package app.bridge;

/** The state of a remote player (media3 session PlayerInfo). */
public final class PlayerInfo {
    public final int playbackState;
    public final boolean playWhenReady;

    public PlayerInfo(int playbackState, boolean playWhenReady) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
    }
}
