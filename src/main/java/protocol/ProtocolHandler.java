/*
 * Holds only the ProtocolListener interface; the private constructor prevents instances.
 */
package protocol;

/** Hands protocol events to its listeners. */
public final class ProtocolHandler {
    private ProtocolHandler() {
    }

    /** Receives one event. */
    public interface ProtocolListener {
        void accept(Object event);
    }
}
