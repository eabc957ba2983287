/*
 * Ties a log source name to the DroppedEvent list recorded for it; the list is kept as passed, not
 * copied.
 */
package metrics;

import java.util.List;

/**
 * Dropped events of one log source.
 */
public final class SourceMetrics {
    public static final int NO_FLAGS = 0;

    public final String logSource;
    public final List<DroppedEvent> droppedEvents;

    public SourceMetrics(String logSource, List<DroppedEvent> droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
}
