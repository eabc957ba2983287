/*
 * A non-instantiable holder of a_2, a callback taking one listener per call.
 */
package app.support;

/** Listener set of the media3 internals (ListenerSet), under its obfuscated name. */
public final class m_2 {
    private m_2() {
    }

    /** ListenerSet.Event */
    public interface a_2 {
        void invoke(Object listener);
    }
}
