// Stand-in for the obfuscated media3 MediaSourceEventListener (e2.y, Media3 1.1); every callback does
// nothing unless overridden.
package e2;

import java.io.IOException;

public interface y_2 {
    /** onDrmSessionReleased */
    default void E(int windowIndex, u_2.b_2 periodId) {
    }

    /** onLoadError */
    default void F(int windowIndex, u_2.b_2 periodId, p_2 loadEventInfo, s mediaLoadData, IOException error,
            boolean wasCanceled) {
    }

    /** onDownstreamFormatChanged */
    default void T(int windowIndex, u_2.b_2 periodId, s mediaLoadData) {
    }

    /** onDrmSessionAcquired */
    default void f0(int windowIndex, u_2.b_2 periodId, int state) {
    }

    /** onLoadCompleted */
    default void k0(int windowIndex, u_2.b_2 periodId, p_2 loadEventInfo, s mediaLoadData) {
    }
}
