/*
 * Immutable pair of a state and its details, both untyped, so readers must cast them.
 */
package app.dispatch2;

/** A remote player's state and its details (media3 session state). */
public final class PlaybackSnapshot {
    public final Object state;
    public final Object details;

    public PlaybackSnapshot(Object state, Object details) {
        this.state = state;
        this.details = details;
    }
}
