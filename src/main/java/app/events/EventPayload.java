/*
 * Carries one byte array, stored by reference exactly as it was passed to the constructor.
 */
package app.events;

/**
 * Metadata attached to an event.
 */
public final class EventPayload {
    public final byte[] data;

    public EventPayload(byte[] data) {
        this.data = data;
    }
}
