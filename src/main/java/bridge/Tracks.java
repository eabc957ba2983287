/*
 * Holds only the number of track groups, set once at construction.
 */
package bridge;

/** The current tracks (media3 Tracks), as the analytics listeners get them. */
public final class Tracks {
    public final int groupCount;

    public Tracks(int groupCount) {
        this.groupCount = groupCount;
    }
}
