/*
 * Stores the group and the index list as passed; the list is not copied, so later changes by the
 * caller show through.
 */
package bridge;

import java.util.List;

/** A forced selection of tracks of one group (media3 TrackSelectionOverride). */
public final class TrackOverride {
    public final Object trackGroup;
    public final List<Integer> trackIndices;

    public TrackOverride(Object trackGroup, List<Integer> trackIndices) {
        this.trackGroup = trackGroup;
        this.trackIndices = trackIndices;
    }
}
