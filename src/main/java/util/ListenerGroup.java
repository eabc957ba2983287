package util;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners that events are sent to in turn (media3 ListenerSet). */
public final class ListenerGroup<T> {
    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void send(Event event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }

    /** One event: what to call on each listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
