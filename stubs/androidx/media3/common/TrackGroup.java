// Stand-in for androidx.media3.common.TrackGroup (Media3 1.1).
package androidx.media3.common;

public class TrackGroup {
    public final int type;
    public final int length;

    /**
     * Media3's takes formats instead.
     */
    public TrackGroup(int type, int length) {
        this.type = type;
        this.length = length;
    }
}
