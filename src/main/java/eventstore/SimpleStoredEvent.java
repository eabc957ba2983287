/*
 * The concrete StoredEvent. It keeps the row id, context and event record given to the constructor
 * in final fields, and the three getters return them unchanged, with no null checks.
 */
package eventstore;

import transport.EventContext;
import transport.EventRecord;

public final class SimpleStoredEvent extends StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    public SimpleStoredEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public EventRecord getEvent() {
        return event;
    }
}
