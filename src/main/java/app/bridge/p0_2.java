/*
 * Holds one fixed track type for a group of tracks.
 */
package app.bridge;

/** A group of tracks of one type (media3 TrackGroup), as the track dialog keys its overrides. */
public final class p0_2 {
    public final int type;

    public p0_2(int type) {
        this.type = type;
    }
}
