/*
 * Keeps a running total of dropped events for each pair of log source and reason; recordDropped
 * updates it while holding the instance lock.
 */
package app.persistence;

import java.util.HashMap;
import java.util.Map;

import app.events.DroppedEvent;
import app.tracing.Logger;

/**
 * Counts dropped events per log source and reason.
 */
public final class LockManager {
    public static final Logger LOGGER = new Logger("SQLiteEventStore");

    private final Map<String, Long> dropped = new HashMap<>();

    public synchronized void recordDropped(long count, DroppedEvent.Reason reason, String logSource) {
        // The key joins the source and the reason with a slash, so source "a" with reason X gives
        // "a/X"; merge adds counts, so recording 2 and then 3 stores 5.
        dropped.merge(logSource + "/" + reason, count, Long::sum);
    }

    public interface LockCallback {
        Object apply(Object input);
    }
}
