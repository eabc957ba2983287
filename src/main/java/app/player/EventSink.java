/*
 * Abstract deliverer that passes an event to a listener; PendingEvent pairs a listener with its
 * event until delivery.
 */
package app.player;

/** Delivers events to a listener on its thread (media3 ListenerSet). */
public abstract class EventSink {
    public abstract void deliver(Object listener, Object event);

    /** An event waiting for delivery: the listener and the event. */
    public static final class PendingEvent {
        /**
         * first is the listener and second is the event, in the same order as deliver's arguments.
         */
        public final Object first;
        public final Object second;

        public PendingEvent(Object first, Object second) {
            this.first = first;
            this.second = second;
        }
    }
}
