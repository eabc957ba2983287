/*
 * An immutable wrapper around a single payload object of any type, which may be null.
 */
package events;

/**
 * An event delivered to targets.
 */
public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
