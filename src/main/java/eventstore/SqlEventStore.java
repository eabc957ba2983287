/*
 * Bundles a SQLiteDatabase with a Clock, a StoreConfig and a supplier of the package name, all
 * handed in by the constructor. withCursor applies a function to a cursor and then closes that
 * cursor. loadEvents always returns a new, empty list, whatever database, context or limit it is
 * given. Clock, Function and Metadata are the small types that plug into the store.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.function.Supplier;

import app.transport.Encoding;
import transport.EventContext;

/**
 * The event store of the data transport. Events are not recorded here (nothing is uploaded), so a
 * load finds none; the database itself is real.
 */
public final class SqlEventStore {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    public final SQLiteDatabase db;
    public final Clock clock;
    public final StoreConfig config;
    public final Supplier<String> appPackage;

    public SqlEventStore(SQLiteDatabase db, Clock clock, StoreConfig config, Supplier<String> appPackage) {
        this.db = db;
        this.clock = clock;
        this.config = config;
        this.appPackage = appPackage;
    }

    /**
     * Returns whatever the function returns, as an Object. The finally block closes the cursor
     * even if apply throws, so callers must not use the cursor after handing it in.
     */
    public static Object withCursor(Cursor cursor, l7.n_2.a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, EventContext context, int limit) {
        return new ArrayList<>();
    }

    public interface Clock {
        long getTime();
    }

    // The store's function type, also known by its obfuscated name.
    public interface Function extends l7.n_2.a_2 {
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
