/*
 * A holder for the empty Listener marker interface; the private constructor prevents instances.
 */
package events;

/**
 * A source of playback events.
 */
public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
    }
}
