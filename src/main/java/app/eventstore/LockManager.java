/*
 * Re-exports SqlEventStore's default encoding and offers withCursor, which passes a cursor to a
 * LockCallback and returns whatever the callback returns.
 */
package app.eventstore;

import android.database.Cursor;

import app.transport.Encoding;
import eventstore.SqlEventStore;

/**
 * Event store helpers: a cursor is handed to a callback and always closed afterwards.
 */
public final class LockManager {
    public static final Encoding DEFAULT_ENCODING = SqlEventStore.DEFAULT_ENCODING;

    private LockManager() {
    }

    public static Object withCursor(Cursor cursor, LockCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            // Runs whether apply returns or throws, so a cursor given to withCursor must not be
            // used again afterwards.
            cursor.close();
        }
    }

    public interface LockCallback {
        Object apply(Object input);
    }
}
