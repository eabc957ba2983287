// Stand-in for the obfuscated media3 AnalyticsListener (u1.b, Media3 1.1); every callback does nothing
// unless overridden.
package u1;

import android.util.SparseArray;

public interface b_2 {

    default void A0(a_2 eventTime, int value) {
    }

    default void C0() {
    }

    /** onEvents */
    default void E(m1.j0_2 player, b_3 events) {
    }

    default void G(a_2 eventTime, int value) {
    }

    default void G0(a_2 eventTime, int value) {
    }

    default void H(a_2 eventTime, String value) {
    }

    default void H0() {
    }

    default void M(a_2 eventTime, String value) {
    }

    default void Q(a_2 eventTime) {
    }

    default void V(a_2 eventTime, boolean value) {
    }

    default void W(a_2 eventTime, m1.i0_2 playbackParameters) {
    }

    default void X(a_2 eventTime, boolean value) {
    }

    /** onPositionDiscontinuity */
    default void a0(int reason, m1.j0_2.d_2 oldPosition, m1.j0_2.d_2 newPosition, a_2 eventTime) {
    }

    default void c0() {
    }

    default void d0() {
    }

    default void f0(a_2 eventTime, Exception error) {
    }

    default void i() {
    }

    default void i0() {
    }

    default void j0(a_2 eventTime) {
    }

    default void k0(a_2 eventTime, m1.e_2 audioAttributes) {
    }

    default void m0(a_2 eventTime, int value) {
    }

    default void p() {
    }

    default void s0() {
    }

    default void u0() {
    }

    default void w() {
    }

    default void w0() {
    }

    default void x() {
    }

    default void y0(a_2 eventTime) {
    }

    /** onMetadata */
    default void z(a_2 eventTime, m1.d0_2 metadata) {
    }

    /** onDownstreamFormatChanged */
    default void z0(a_2 eventTime, e2.s mediaLoadData) {
    }

    /** AnalyticsListener.EventTime */
    final class a_2 {
        /**
         * Holds only the realtime and window index; media3's EventTime also carries timelines,
         * period ids and playback positions.
         */
        public final long realtimeMs;
        public final int windowIndex;

        public a_2(long realtimeMs, int windowIndex) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
        }
    }

    /** AnalyticsListener.Events */
    final class b_3 {
        public final m1.t_2 flags;
        public final SparseArray<a_2> eventTimes;

        public b_3(m1.t_2 flags, SparseArray<a_2> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
