/*
 * Dispatches events to listeners on a single looper thread. queueEvent snapshots the current
 * listeners together with an event, and flushEvents runs queued work in FIFO order; a flush
 * triggered from inside a running event only appends, and the outer loop drains it. release blocks
 * further adds and hands each pending listener its accumulated flags. With checkThread set, every
 * method except add asserts it runs on the handler's looper thread.
 */
package app.support;

import android.os.Looper;

import app.bridge.FlagSet;
import app.check.Assertions;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {

    public static interface Event<T> {
        void invoke(T listener);
    }
    public static final class ListenerHolder<T> {

        public final T value;
        public FlagSet.Builder state;
        public boolean released;
        public boolean pendingNotify;


        /**
         * Holders compare and hash by the wrapped listener, so the set keeps each listener once,
         * and adding an equal listener again leaves the set unchanged.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            ListenerHolder<?> that = (ListenerHolder<?>) obj;

            return value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }


        public ListenerHolder(T value) {
            this.value = value;
            this.state = new FlagSet.Builder();
        }
    }

    public final Clock clock;
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
    public final Object lock;
    public final ArrayDeque<Runnable> runningQueue;
    public final ArrayDeque<Runnable> queuedEvents;
    public final HandlerWrapper handler;
    public final Notifier<T> listener;

    public boolean released;
    public final boolean checkThread;

    /**
     * Uses a fresh empty set and turns thread checking on.
     */
    public ListenerSet(
            Looper looper, Clock clock, Notifier<T> notifier) {
        this(new CopyOnWriteArraySet<>(), looper, clock, notifier, /* checkThread= */ true);
    }

    public final void add(T listener) {
        // Calling getClass makes a null listener fail immediately with a NullPointerException,
        // before it can enter the set.
        listener.getClass();
        synchronized (lock) {
            // The lock pairs with release(), so no listener can be added after the set has been
            // released.
            if (released) {
                return;
            }
            listeners.add(new ListenerHolder<>(listener));
        }
    }

    public final void flushEvents() {
        verifyThread();
        ArrayDeque<Runnable> q_Events = queuedEvents;
        if (q_Events.isEmpty()) {
            return;
        }
        HandlerWrapper localHandler = this.handler;
        // A message is sent only when none is pending, so repeated flushes share one handler
        // message.
        if (!localHandler.hasMessages()) {
            localHandler.sendMessage(localHandler.obtainMessage(/* what= */ 0));
        }
        ArrayDeque<Runnable> runnables = this.runningQueue;
        // A non-empty running queue means a flush is already draining further up the stack. New
        // work is appended and left for that loop, which keeps events in order.
        boolean isRunning = !runnables.isEmpty();
        runnables.addAll(q_Events);
        q_Events.clear();
        if (isRunning) {
            return;
        }
        while (!runnables.isEmpty()) {
            // Each runnable stays at the head of the queue while it runs and is removed
            // afterwards. A nested flush therefore sees a non-empty queue and returns instead of
            // draining recursively.
            runnables.peekFirst().run();
            runnables.removeFirst();
        }
    }

    public final void queueEvent(int eventFlag, Event<T> event) {
        verifyThread();
        CopyOnWriteArraySet<ListenerHolder<T>> copyOnWriteArraySet = this.listeners;
        // The copy fixes the recipients at queue time, so listeners added before the flush do not
        // receive this event.
        CopyOnWriteArraySet<ListenerHolder<T>> copyOnWriteArraySet2 = new CopyOnWriteArraySet<>(copyOnWriteArraySet);
        this.queuedEvents.add(new QueuedEvent(copyOnWriteArraySet2, eventFlag, event));
    }

    public final void release() {
        verifyThread();
        synchronized (lock) {
            this.released = true;
        }

        CopyOnWriteArraySet<ListenerHolder<T>> listenerSet = this.listeners;
        for (ListenerHolder<T> listenerHolder : listenerSet) {
            Notifier<T> invocation = this.listener;
            listenerHolder.released = true;
            // Only holders flagged as pending are notified, each once with its built flags. All
            // holders are marked released, and the set is then emptied.
            if (listenerHolder.pendingNotify) {
                listenerHolder.pendingNotify = false;
                T listener = listenerHolder.value;
                FlagSet flags = listenerHolder.state.build();
                invocation.onEvent(listener, flags);
            }
        }
        listeners.clear();
    }


    public final void queueAndFlush(int eventFlag, Event<T> event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    public final void verifyThread() {
        if (!checkThread) {
            return;
        }
        // The check compares the calling thread with the thread of the handler's looper, and
        // checkThread false skips it entirely.
        boolean onLooperThread;
        Thread currentThread = Thread.currentThread();
        HandlerWrapper localHandler = this.handler;
        Looper localLooper = localHandler.getLooper();
        Thread looperThread = localLooper.getThread();
        if (currentThread == looperThread) {
            onLooperThread = true;
        } else {
            onLooperThread = false;
        }
        Assertions.checkState(onLooperThread);
    }

    public ListenerSet(
            CopyOnWriteArraySet<ListenerHolder<T>> listeners,
            Looper looper,
            Clock clock,
            Notifier<T> listener,
            boolean checkThread) {
        this.clock = clock;
        this.listeners = listeners;
        this.listener = listener;
        lock = new Object();
        runningQueue = new ArrayDeque<>();
        queuedEvents = new ArrayDeque<>();
        Clock localClock = clock;
        ListenerSetCallback callback = new ListenerSetCallback(ListenerSet.this);
        // The clock creates the handler on the given looper, with a callback bound to this set to
        // receive the messages that flushEvents sends.
        HandlerWrapper handlerWrapper = localClock.createHandler(looper, callback);
        handler = handlerWrapper;
        this.checkThread = checkThread;
    }

    /**
     * Receives each listener's accumulated flags when the set is released.
     *
     * @param <T> The listener type.
     */
    public interface Notifier<T> {

        /**
         * @param listener The listener to be notified.
         * @param flags    The {@link FlagSet} collected for this listener.
         */
        void onEvent(T listener, FlagSet flags);
    }

}
