// Stand-in for the obfuscated media3 AudioRendererEventListener (v1.g, Media3 1.1).
package v1;

public interface g {

    /** onAudioInputFormatChanged(format), the old form */
    default void a() {
    }

    /** onAudioSinkError */
    default void m(Exception error) {
    }

    /** onAudioInputFormatChanged */
    default void u(m1.u_2 format, t1.f_2 evaluation) {
    }

    /** EventDispatcher: b is the listener that the events go to. */
    final class a_2 {
        public final g b;

        public a_2(g listener) {
            this.b = listener;
        }
    }
}
