/*
 * Non-instantiable holder whose only member is the empty EventForwarder class.
 */
package app.dispatch2;

/** The player's renderer outputs (media3 ExoPlayerImpl.ComponentListener). */
public final class PlayerEngine {
    private PlayerEngine() {
    }

    /** Passes the renderers' events on to the player's listeners. */
    public static final class EventForwarder {
    }
}
