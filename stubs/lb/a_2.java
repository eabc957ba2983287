// Stand-in for an obfuscated library class (lb.a_2) whose nested listener the code implements.
package lb;

public final class a_2 {
    private a_2() {
    }

    /** A listener told of a dispatcher; a parent passes it on to its children. */
    public interface a_3 {
        void b(b_2 eventDispatcher);
    }
}
