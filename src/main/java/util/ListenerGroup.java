/*
 * Only supplies the nested Event callback type; the class itself holds no listeners and no state.
 */
package util;

/** The event type of a listener set (media3 ListenerSet.Event). */
public final class ListenerGroup<T> {

    /** One event: what to call on each listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
