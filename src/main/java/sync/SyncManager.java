package sync;

import java.util.concurrent.CopyOnWriteArrayList;

/** Starts or stops a sync and tells its listeners. */
public class SyncManager {
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean refreshing;

    public interface Listener {
        void onRefreshChanged(boolean refreshing);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void refresh(boolean refreshing) {
        this.refreshing = refreshing;
        for (Listener listener : listeners) {
            listener.onRefreshChanged(refreshing);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
