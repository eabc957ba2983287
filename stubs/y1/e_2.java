// Stand-in for the obfuscated media3 DrmSessionEventListener (y1.e_2, Media3 1.1).
package y1;

public interface e_2 {

    /** onDrmSessionAcquired, the old form */
    default void w() {
    }

    /** onDrmSessionAcquired */
    default void f0(int windowIndex, e2.u_2.b_2 periodId, int state) {
    }

    /** onDrmKeysLoaded */
    default void i0(int windowIndex, e2.u_2.b_2 periodId) {
    }

    /** EventDispatcher: the window and period the events are about. */
    final class a_2 {
        public final int a;
        public final e2.u_2.b_2 b;

        public a_2(int windowIndex, e2.u_2.b_2 periodId) {
            this.a = windowIndex;
            this.b = periodId;
        }
    }
}
