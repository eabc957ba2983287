/*
 * Keeps running totals of dropped events, keyed by source and reason.
 */
package lock;

import java.util.HashMap;
import java.util.Map;

import metrics.DroppedEvent;

/**
 * Counts dropped events per log source and reason.
 */
public final class LockManager {
    private final Map<String, Long> dropped = new HashMap<>();

    public synchronized void recordDroppedEvent(long count, DroppedEvent.Reason reason, String logSource) {
        // The key is the source, a slash and the reason's text; adding 3 and then 2 for one pair
        // stores 5. The method is synchronized, so concurrent adds are not lost.
        dropped.merge(logSource + "/" + reason, count, Long::sum);
    }

    public interface LockCallback {
        Object apply(Object input);
    }
}
