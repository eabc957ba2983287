/*
 * An immutable pair of backend name and priority. withPriority returns a new context with the same
 * backend, so a shared context is never altered.
 */
package transport;

import datatransport.Priority;

/**
 * Where events go: a backend and a priority.
 */
public final class EventContext {
    public final String backendName;
    private final Priority priority;

    public EventContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public EventContext withPriority(Priority priority) {
        return new EventContext(backendName, priority);
    }
}
