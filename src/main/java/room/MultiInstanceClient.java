/*
 * Holds what links a database to an invalidation service shared with other processes: a name, the
 * tracker, a callback token and an observer over the given tables. The observer forwards each
 * local invalidation to the bound service under clientId; while service is null it does nothing.
 */
package room;

import android.os.RemoteException;

import java.util.Set;

/**
 * The link of one database to the invalidation service that other processes share. service stays
 * null while no such service is bound, and then nothing is registered.
 */
public class MultiInstanceClient {
    public final String name;
    public final InvalidationTracker tracker;
    public final Object callback = new Object();
    public final InvalidationTracker.Observer observer;
    /**
     * volatile because the observer reads it on whatever thread delivers invalidations, while it
     * may be assigned on another.
     */
    public volatile InvalidationService service;
    /**
     * Sent with every broadcast; it stays 0 until something assigns it.
     */
    public int clientId;

    public MultiInstanceClient(String name, InvalidationTracker tracker, String[] tables) {
        this.name = name;
        this.tracker = tracker;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // Read once into a local so a concurrent change of service can't slip between the
                // null check and the call.
                InvalidationService current = service;
                if (current != null) {
                    try {
                        // toArray(new String[0]) makes an array sized to the set.
                        current.broadcastInvalidation(clientId, tables.toArray(new String[0]));
                    } catch (RemoteException e) {
                        // The other processes miss this invalidation, as in Room.
                    }
                }
            }
        };
    }

    public interface InvalidationService {
        int registerCallback(Object callback, String name) throws RemoteException;

        void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;
    }
}
