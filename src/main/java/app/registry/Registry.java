/*
 * Abstract registry that tracks a listener count, a looper and a list of entries. Subclasses
 * implement register, which ties a request to a key on a looper and returns a subscription object.
 * Each Entry holds its key, a cancel flag and a subscription slot.
 */
package app.registry;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.bridge.Request;

/**
 * Keeps the subscriptions of its entries; an entry's request is registered on the registry's
 * looper while it has listeners (DispatchRunnable code 2).
 */
public abstract class Registry {
    public int listenerCount;
    public Looper looper;
    public final List<Entry> pending = new ArrayList<>();

    /** Registers request under key and returns its subscription. */
    public abstract Object register(Looper looper, Object key, Request request, boolean oneShot);

    public static class Entry {
        public final Registry outer;
        public final Object key;
        /**
         * volatile, so a cancel written on one thread is visible to the others.
         */
        public volatile boolean cancelled;
        public Object subscription;

        public Entry(Registry outer, Object key) {
            this.outer = outer;
            this.key = key;
        }
    }
}
