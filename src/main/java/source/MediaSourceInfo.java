/*
 * Non-instantiable holder of MediaPeriodId, which pairs an opaque period uid with a window
 * sequence number, both fixed at construction.
 */
package source;

/** A media source, as the analytics listeners see it (media3 MediaSource). */
public final class MediaSourceInfo {
    private MediaSourceInfo() {
    }

    /** Which period of the source (media3 MediaPeriodId). */
    public static final class MediaPeriodId {
        public final Object periodUid;
        public final long windowSequenceNumber;

        public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
            this.periodUid = periodUid;
            this.windowSequenceNumber = windowSequenceNumber;
        }
    }
}
