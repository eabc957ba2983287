/*
 * Declares only PeriodId, an immutable holder of an opaque periodUid object.
 */
package source;

/** A source of media (media3 MediaSource). */
public interface MediaSource {

    /** Which period of the source (media3 MediaPeriodId). */
    final class PeriodId {
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
