// Stand-in for the obfuscated media3 Player (m1.j0, Media3 1.1) and its nested types.
package m1;

public interface j0_2 extends androidx.media3.common.Player {

    /** Player.Listener under its obfuscated names; every callback does nothing unless overridden. */
    interface c_2 {
        default void K(int reason, boolean playWhenReady) {
        }

        default void S(boolean enabled) {
        }

        default void W(b0_2 metadata) {
        }

        default void X(int value) {
        }

        /** onCues */
        default void d(Object cueGroup) {
        }

        /** onEvents */
        default void n0(Object events) {
        }

        default void t(d0_2 metadata) {
        }

        /** onTimelineChanged */
        default void v(int reason) {
        }
    }

    /** Player.PositionInfo */
    final class d_2 {
        public final int mediaItemIndex;
        public final long positionMs;

        public d_2(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }
}
