/*
 * On any message, delivers to each holder that is not released and is marked pendingNotify the
 * flags collected since its last delivery, then clears them. QueuedEvent.run is what collects
 * those flags and sets the mark.
 */
package app.support;

import android.os.Handler;
import android.os.Message;

/** After each round of events, hands every notified listener its collected flags. */
public final class ListenerSetCallback implements Handler.Callback {
    public final ListenerSet<?> listenerSet;

    public ListenerSetCallback(ListenerSet<?> listenerSet) {
        this.listenerSet = listenerSet;
    }

    @Override
    public boolean handleMessage(Message message) {
        notifyIterationFinished(listenerSet);
        // Returning true marks the message as handled, so the Handler does not also pass it to
        // handleMessage.
        return true;
    }

    private static <T> void notifyIterationFinished(ListenerSet<T> set) {
        for (ListenerSet.ListenerHolder<T> holder : set.listeners) {
            if (!holder.released && holder.pendingNotify) {
                // The builder is swapped and the mark cleared before onEvent, so flags an event
                // adds during onEvent go into the next round.
                app.bridge.FlagSet flags = holder.state.build();
                holder.state = new app.bridge.FlagSet.Builder();
                holder.pendingNotify = false;
                set.listener.onEvent(holder.value, flags);
            }
            // Stops early once a code-0 message is queued, leaving later holders pending for that
            // next message to deliver.
            if (set.handler.hasMessages()) {
                break;
            }
        }
    }
}
