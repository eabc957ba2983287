/*
 * Holds a shared logger tagged SQLiteEventStore and LockCallback, an interface that maps one
 * object to another.
 */
package storage;

import logging.Logger;

/**
 * Event store helpers of the data transport.
 */
public final class LockManager {
    public static final Logger logger = Logger.forTag("SQLiteEventStore");

    private LockManager() {
    }

    public interface LockCallback {
        Object apply(Object input);
    }
}
