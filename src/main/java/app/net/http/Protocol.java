/*
 * Abstract type with one shared anonymous DEFAULT instance and an empty nested ProtocolListener
 * interface.
 */
package app.net.http;

public abstract class Protocol {

    public static final Protocol DEFAULT = new Protocol() {
    };

    public interface ProtocolListener {
    }
}
