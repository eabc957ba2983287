/*
 * Holds the Listener callback for int player states, whose default does nothing.
 */
package app.bridge;

/** A player whose state listeners are told (media3 Player). */
public final class Player {
    private Player() {
    }

    /** Told the player's state; does nothing unless overridden. */
    public interface Listener {
        default void onStateChanged(int state) {
        }
    }
}
