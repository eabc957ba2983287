/*
 * Player-facing interface that sets track parameters. It also nests an observer told each new
 * state value and a position made of an item index and milliseconds.
 */
package app.bridge;

/** The player as the analytics and the track dialog see it (media3 Player). */
public interface LiveDataHolder {

    /** setTrackSelectionParameters */
    void setParameters(bridge.TrackParameters parameters);

    /** Told each new value of the player's state. */
    interface LiveDataObserver {
        void onChanged(bridge.LiveDataItem item);
    }

    /** A playback position (media3 Player.PositionInfo). */
    final class Position {
        public final int mediaItemIndex;
        public final long positionMs;

        public Position(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }
}
