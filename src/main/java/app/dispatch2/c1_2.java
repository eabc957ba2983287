/*
 * Message whose target, type and payload are set once at construction; b marks it processed under
 * the object's lock and wakes every thread waiting on it.
 */
package app.dispatch2;

/** A message to a player component (media3 PlayerMessage): target a gets type d and payload e. */
public final class c1_2 {
    public final Target a;
    public final int d;
    public final Object e;
    public boolean isProcessed;

    public c1_2(Target target, int type, Object payload) {
        this.a = target;
        this.d = type;
        this.e = payload;
    }

    /** markAsProcessed */
    public synchronized void b(boolean isDelivered) {
        // Set before notifyAll, so a thread woken from wait() on this object sees isProcessed as
        // true; synchronized provides the monitor that notifyAll requires.
        isProcessed = true;
        notifyAll();
    }

    /** The component that handles messages (media3 PlayerMessage.Target). */
    public interface Target {
        void p(int messageType, Object payload) throws k_2;
    }
}
