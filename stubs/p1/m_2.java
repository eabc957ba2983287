// Stand-in for the obfuscated media3 ListenerSet (p1.m_2, Media3 1.1): the nested event types the code implements.
package p1;

public final class m_2 {
    private m_2() {
    }

    /** ListenerSet.Event, under its obfuscated name; queued on the player's ListenerSet like the real one. */
    public interface a_2<T> extends androidx.media3.common.util.ListenerSet.Event<T> {
    }

    /** IterationFinishedEvent: told after an iteration with the flags of the events it sent. */
    public interface b_2<T> {
        void a(T listener, m1.t_2 flags);
    }
}
