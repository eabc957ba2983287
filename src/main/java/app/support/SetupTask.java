/*
 * Keeps the latest network type, starting at 0, under a private lock and tells the callbacks only
 * when the type changes. For example, updating to 5 twice notifies once.
 */
package app.support;

import java.util.concurrent.CopyOnWriteArrayList;

/** Watches the network type and tells its callbacks (media3 NetworkTypeObserver). */
public final class SetupTask {
    public final CopyOnWriteArrayList<SetupCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private int networkType;

    public Object getPayload() {
        synchronized (lock) {
            return networkType;
        }
    }

    /**
     * The compare and the store happen under the lock, but the callbacks run outside it, so a
     * callback can call getPayload without blocking on the lock.
     */
    public static void updateNetworkType(SetupTask task, int networkType) {
        synchronized (task.lock) {
            if (task.networkType == networkType) {
                return;
            }
            task.networkType = networkType;
        }
        for (SetupCallback callback : task.callbacks) {
            callback.onComplete(networkType);
        }
    }

    /** Told each new network type. */
    public abstract static class SetupCallback {
        public abstract void onComplete(Object networkType);
    }
}
