/*
 * Subclasses implement deliver, and the static forward calls it on the given forwarder; a null
 * forwarder throws NullPointerException.
 */
package dispatch;

/** Passes values on to where they belong (TaskRunnable's default branch). */
public abstract class Forwarder {

    protected abstract void deliver(Object value);

    public static void forward(Forwarder forwarder, Object value) {
        forwarder.deliver(value);
    }
}
