/*
 * Holds only the Reason enum; the private constructor keeps the outer class from ever being
 * instantiated.
 */
package app.events;

/**
 * Why events of a log source were dropped.
 */
public final class DroppedEvent {
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }

    private DroppedEvent() {
    }
}
