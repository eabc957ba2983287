// Stand-in for androidx.media3.common.util.ListenerSet (Media3 1.1).
package androidx.media3.common.util;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners of one player; queued events reach every listener in order, on the caller's thread. */
public final class ListenerSet<T> {

    public interface Event<T> {
        void invoke(T listener);
    }

    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    private final ArrayDeque<Runnable> flushingEvents = new ArrayDeque<>();
    private boolean released;

    public void add(T listener) {
        if (!released && listener != null) {
            listeners.add(listener);
        }
    }

    /** Queues event (a ListenerSet.Event) for every current listener; flushEvents delivers it. */
    @SuppressWarnings("unchecked")
    public void queueEvent(int eventFlag, Object event) {
        // eventFlag is ignored, so no flags are collected per listener and no iteration-finished
        // callback runs; onEvents (n0) never reaches listeners here, where the library sends it
        // after each flush.
        Event<T> e = (Event<T>) event;
        CopyOnWriteArraySet<T> snapshot = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> {
            for (T listener : snapshot) {
                if (!released) {
                    e.invoke(listener);
                }
            }
        });
    }

    public void flushEvents() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        boolean recursive = !flushingEvents.isEmpty();
        flushingEvents.addAll(queuedEvents);
        queuedEvents.clear();
        if (recursive) {
            return;
        }
        while (!flushingEvents.isEmpty()) {
            flushingEvents.peekFirst().run();
            flushingEvents.removeFirst();
        }
    }

    public void sendEvent(int eventFlag, Object event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
