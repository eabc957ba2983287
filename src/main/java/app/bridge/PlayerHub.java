/*
 * Groups the listener side of a player. EventBatch wraps the FlagSet of one round. The nested
 * LiveDataHolder, unlike the top-level interface of the same name, is a callback set whose methods
 * all default to no-ops.
 */
package app.bridge;

/** The listeners' side of a player (media3 Player.Listener) with its event batches. */
public final class PlayerHub {
    private PlayerHub() {
    }

    /** The events of one round (media3 Player.Events). */
    public static final class EventBatch {
        public final FlagSet flags;

        public EventBatch(FlagSet flags) {
            this.flags = flags;
        }
    }

    /** Told the player's changes; each callback does nothing unless overridden. */
    public interface LiveDataHolder {
        default void onDimensionsChanged(int width, int height) {
        }

        default void onEvents(EventBatch events) {
        }

        default void onSizeChanged(SizeInfo size) {
        }

        default void onSnapshotChanged(Object details) {
        }

        default void onTrackStateChanged(TrackState state) {
        }
    }
}
