// Stand-in for the obfuscated media3 VideoRendererEventListener (l2.n_2, Media3 1.1).
package l2;

public interface n_2 {

    /** onVideoSizeChanged */
    default void f(app.bridge.u0_2 videoSize) {
    }

    /** EventDispatcher: b is the listener that the events go to. */
    final class a_2 {
        public final n_2 b;

        public a_2(n_2 listener) {
            this.b = listener;
        }
    }
}
