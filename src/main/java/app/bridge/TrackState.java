/*
 * Wraps per-track selection flags; the array is kept as passed, not copied.
 */
package app.bridge;

/** The tracks of the current item and whether each is selected (media3 Tracks). */
public final class TrackState {
    public final boolean[] selected;

    public TrackState(boolean[] selected) {
        this.selected = selected;
    }
}
