/*
 * Keeps one wrapper per observer in an insertion-ordered map and registers each wrapper's onWrite
 * callback with the database for that observer's tables. When the database runs the callback, the
 * wrapper turns its table names into a set and calls the wrapped observer's onInvalidated.
 */
package room;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import c4.p_2;

/**
 * Tells observers when one of their tables was written, over the table tracking of c4.p_2.
 * observers maps each added observer to the wrapper that the database runs.
 */
public class InvalidationTracker {
    public final p_2 database;
    public final Map<Observer, ObserverWrapper> observers = new LinkedHashMap<>();

    public InvalidationTracker(p_2 database) {
        this.database = database;
    }

    /**
     * Adding the same observer twice registers it once.
     */
    public void addObserver(Observer observer) {
        // An observer that is already a wrapper is used as is rather than wrapped a second time.
        ObserverWrapper wrapper = observer instanceof ObserverWrapper
                ? (ObserverWrapper) observer : new ObserverWrapper(this, observer);
        synchronized (observers) {
            // The check and the put share the lock, so two racing adds of one observer can't both
            // pass.
            if (observers.containsKey(observer)) {
                return;
            }
            observers.put(observer, wrapper);
        }
        // Registration with the database happens outside the lock, after the map entry exists.
        database.addObserver(observer.tables, wrapper.onWrite);
    }

    public abstract static class Observer {
        public final String[] tables;

        protected Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /** Passes the written tables on to the observer it wraps. */
    public static class ObserverWrapper extends Observer {
        public final InvalidationTracker tracker;
        public final Observer observer;
        /**
         * Reads the wrapper's tables, which are the wrapped observer's, at run time, so every
         * write reports the whole list: an observer of two tables hears both names even when only
         * one was written.
         */
        final Runnable onWrite = () -> dispatch(tables);

        public ObserverWrapper(InvalidationTracker tracker, Observer observer) {
            super(observer.tables);
            this.tracker = tracker;
            this.observer = observer;
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            observer.onInvalidated(tables);
        }

        public void dispatch(String[] tables) {
            // A fresh HashSet on each call, so a receiver may keep or change it without touching
            // the tables array.
            onInvalidated(new HashSet<>(Arrays.asList(tables)));
        }
    }
}
