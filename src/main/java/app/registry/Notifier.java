/*
 * deliver does nothing in this class, so a value has an effect only in a subclass that overrides
 * it; Pending holds one key and value waiting for delivery.
 */
package app.registry;

/** Delivers values under their key (DispatchRunnable code 3); no listener is ever registered. */
public class Notifier {

    public void deliver(Object key, Object value) {
    }

    public static final class Pending {
        public final Object key;
        public final Object value;

        public Pending(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
