/*
 * Holds a track type and a track count as an immutable pair; the constructor takes type first,
 * then length.
 */
package media;

/** A group of tracks of one type (media3 TrackGroup). */
public final class TrackSet {
    public final int length;
    public final int type;

    public TrackSet(int type, int length) {
        this.type = type;
        this.length = length;
    }
}
