/*
 * Pairs a track group with the indices of the tracks to force within it. The list is kept as
 * passed, not copied.
 */
package app.bridge;

import java.util.List;

/** A forced selection of tracks of one group (media3 TrackSelectionOverride). */
public final class q0_2 {
    public final p0_2 mediaTrackGroup;
    public final List<Integer> trackIndices;

    public q0_2(p0_2 mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = trackIndices;
    }
}
