package app.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Delivers values to the listener registered under their key (DispatchRunnable code 3). */
public class Notifier {
    private final Map<Object, Listener> listeners = new ConcurrentHashMap<>();

    public interface Listener {
        void onValue(Object value);
    }

    public void register(Object key, Listener listener) {
        listeners.put(key, listener);
    }

    public void deliver(Object key, Object value) {
        Listener listener = listeners.get(key);
        if (listener != null) {
            listener.onValue(value);
        }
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
