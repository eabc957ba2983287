/*
 * An abstract view of a stored event through three getters, so that stores can return their own
 * row types; SimpleStoredEvent backs them with fields.
 */
package eventstore;

import transport.EventContext;
import transport.EventRecord;

/**
 * An event as stored: its row id, context and record.
 */
public abstract class StoredEvent {
    public abstract long getId();

    public abstract EventContext getContext();

    public abstract EventRecord getEvent();
}
