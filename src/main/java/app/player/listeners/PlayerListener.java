/*
 * Holds a thread named "PlayerListener" that is built around the given work but not started here,
 * plus a volatile state that updateState writes and any thread can read.
 */
package app.player.listeners;

/** Holds a player's background worker and the last playback state that it reported. */
public class PlayerListener {
    public final Thread worker;
    public volatile int state;

    public PlayerListener(Runnable work) {
        worker = new Thread(work, "PlayerListener");
    }

    public void updateState(int state) {
        this.state = state;
    }
}
