/*
 * Sends each load or data event to every registered listener in list order. The listeners live in
 * a CopyOnWriteArrayList, so adding or removing one during a relay is allowed and the running loop
 * keeps its snapshot. ListenerEntry pairs a window index with a period key.
 */
package app.source;

import java.util.concurrent.CopyOnWriteArrayList;

/** Sends a source's load events to its listeners (media3 MediaSourceEventListener.EventDispatcher). */
public final class EventRelay {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Every listener receives every event; nothing here filters by windowIndex or periodKey.
     */
    public void relayLoad(int windowIndex, SourceUnit.PeriodKey periodKey, LoadInfo loadInfo, LoadData loadData) {
        for (Listener listener : listeners) {
            // An exception from one listener ends the loop, so the listeners after it miss this
            // event.
            listener.onLoad(windowIndex, periodKey, loadInfo, loadData);
        }
    }

    public void relayData(int windowIndex, SourceUnit.PeriodKey periodKey, LoadData loadData) {
        for (Listener listener : listeners) {
            listener.onData(windowIndex, periodKey, loadData);
        }
    }

    /** Takes the relayed events; each does nothing unless overridden. */
    public interface Listener {
        /**
         * Default no-ops let a listener override only the events it handles.
         */
        default void onLoad(int windowIndex, SourceUnit.PeriodKey periodKey, LoadInfo loadInfo, LoadData loadData) {
        }

        default void onData(int windowIndex, SourceUnit.PeriodKey periodKey, LoadData loadData) {
        }
    }

    /** The window and period whose events a listener gets. */
    public static final class ListenerEntry {
        public final int windowIndex;
        public final SourceUnit.PeriodKey periodKey;

        public ListenerEntry(int windowIndex, SourceUnit.PeriodKey periodKey) {
            this.windowIndex = windowIndex;
            this.periodKey = periodKey;
        }
    }
}
