/*
 * Holds the Logger callback that receives LogEvent objects; the class is never instantiated.
 */
package app.bridge;

import events.LogEvent;

/** Where log events go. */
public final class EventSource {
    private EventSource() {
    }

    /** Takes log events. */
    public interface Logger {
        void onEvent(LogEvent event);
    }
}
