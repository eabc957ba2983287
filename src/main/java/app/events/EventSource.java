/*
 * Only declares the Listener interface that receives EventPayload values; the outer class cannot
 * be instantiated.
 */
package app.events;

/**
 * Produces event metadata for its listeners.
 */
public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
        void onMetadata(EventPayload payload);
    }
}
