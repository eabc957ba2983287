// Stand-in for the obfuscated media3 MediaSource (e2.u, Media3 1.1).
package e2;

public interface u_2 {

    /** MediaSource.MediaPeriodId */
    class b_2 {
        public final Object periodUid;

        public b_2(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
