/*
 * A class that cannot be instantiated and holds only PeriodKey, which names a period by a uid
 * object held by reference.
 */
package app.source;

/** A media source of the playlist (media3 MediaSource). */
public final class SourceUnit {
    private SourceUnit() {
    }

    /** Which period of the source (media3 MediaPeriodId). */
    public static final class PeriodKey {
        public final Object periodUid;

        public PeriodKey(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
