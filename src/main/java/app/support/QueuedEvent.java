/*
 * The flag and pendingNotify mark set here stay on the holder until ListenerSetCallback delivers
 * and clears them. The CopyOnWriteArraySet lets holders be added or released while run is
 * iterating.
 */
package app.support;

import java.util.concurrent.CopyOnWriteArraySet;

/** One queued event: marks the flag on each live listener and invokes the event on it. */
public final class QueuedEvent<T> implements Runnable {
    public final CopyOnWriteArraySet<ListenerSet.ListenerHolder<T>> listeners;
    public final int eventFlag;
    public final ListenerSet.Event<T> event;

    public QueuedEvent(CopyOnWriteArraySet<ListenerSet.ListenerHolder<T>> listeners, int eventFlag,
            ListenerSet.Event<T> event) {
        this.listeners = listeners;
        this.eventFlag = eventFlag;
        this.event = event;
    }

    @Override
    public void run() {
        for (ListenerSet.ListenerHolder<T> holder : listeners) {
            if (!holder.released) {
                // -1 means no flag to record, but the holder is still marked and the event still
                // invoked.
                if (eventFlag != -1) {
                    holder.state.add(eventFlag);
                }
                holder.pendingNotify = true;
                // The flag is recorded before invoke, so it is already pending if the listener's
                // code triggers a delivery round.
                event.invoke(holder.value);
            }
        }
    }
}
