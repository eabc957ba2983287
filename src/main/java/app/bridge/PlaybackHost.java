/*
 * Holds the observer interface of a remote player's host. All three callbacks default to no-ops,
 * so implementers override only what they need.
 */
package app.bridge;

/** A host of a remote player (media3 session), with the observer of its state. */
public final class PlaybackHost {
    private PlaybackHost() {
    }

    /** Told the host's state changes; each callback does nothing unless overridden. */
    public interface LiveDataObserver {
        default void onFlagChanged(boolean flag) {
        }

        default void onPlayerInfoChanged(PlayerInfo info) {
        }

        default void onStateChanged(Object state) {
        }
    }
}
