// Stand-in for androidx.room.RoomDatabase (Room 2.x, obfuscated as c4.p_2), over android.database.sqlite.
package c4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import i4.c_2;

/**
 * The base of the app's database. A subclass creates its tables in onCreate(SQLiteDatabase) and
 * calls open(context, name, version) once; the DAOs then run their SQL through b/c/q/g, d(sql) and
 * query(r_2). Writes mark their table for their thread; when that thread's outermost transaction
 * ends (or at once outside a transaction) the observers of the written tables run, which is how
 * paged queries reload.
 */
public abstract class p_2 {
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "^\\s*(?:(?:INSERT|REPLACE)(?:\\s+OR\\s+\\w+)?\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[`\"\\[]?(\\w+)",
            Pattern.CASE_INSENSITIVE);

    private SQLiteOpenHelper helper;
    private final Map<Runnable, Set<String>> observers = new LinkedHashMap<>();
    private final ThreadLocal<Set<String>> writtenTables = ThreadLocal.withInitial(HashSet::new);
    private final List<b_2> callbacks = new ArrayList<>();

    /** Creates every table of a new database file. */
    protected abstract void onCreate(SQLiteDatabase db);

    /** A version change drops every table and creates them again (destructive migration). */
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        onCreate(db);
    }

    /** Adds a callback told when the file is created and each time it opens (before open). */
    public void addCallback(b_2 callback) {
        callbacks.add(callback);
    }

    /** Opens (and on first use creates) the database file name; a null name keeps it in memory. */
    public void open(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                p_2.this.onCreate(db);
                for (b_2 callback : callbacks) {
                    callback.a(new c_2(db));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                p_2.this.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (b_2 callback : callbacks) {
                    callback.b(new c_2(db));
                }
            }
        };
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /** assertNotMainThread: queries may run on any thread here, as with allowMainThreadQueries(). */
    public void b() {
    }

    /** beginTransaction */
    public void c() {
        getWritableDatabase().beginTransaction();
    }

    /** setTransactionSuccessful */
    public void q() {
        getWritableDatabase().setTransactionSuccessful();
    }

    /** endTransaction */
    public void g() {
        SQLiteDatabase db = getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            notifyWrittenTables();
        }
    }

    public boolean inTransaction() {
        return getWritableDatabase().inTransaction();
    }

    /** compileStatement */
    public h4.f_2 d(String sql) {
        Matcher matcher = WRITTEN_TABLE.matcher(sql);
        // The written table is read only from the SQL text here; Room's tracker learns of writes
        // through triggers on the observed tables.
        String table = matcher.find() ? matcher.group(1) : null;
        return new h4.f_2(this, getWritableDatabase().compileStatement(sql), table);
    }

    /** Runs the query with its arguments bound by type. */
    public Cursor query(r_2 query) {
        return getWritableDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(sqliteQuery);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getSql(), null, null);
    }

    /** Runs observer when any of tables is written (the invalidation tracker of Room). */
    public void addObserver(String[] tables, Runnable observer) {
        // Names are stored lowercased with no check; Room throws IllegalArgumentException for a
        // table it does not know.
        Set<String> names = new HashSet<>();
        for (String table : tables) {
            names.add(table.toLowerCase(Locale.ROOT));
        }
        synchronized (observers) {
            observers.put(observer, names);
        }
    }

    public void removeObserver(Runnable observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Called by a statement after it wrote table (null: a table it could not tell, so any). */
    public void onTableWritten(String table) {
        writtenTables.get().add(table == null ? "*" : table.toLowerCase(Locale.ROOT));
        if (!inTransaction()) {
            notifyWrittenTables();
        }
    }

    /** Runs the observers of the tables this thread wrote since its last notice. */
    private void notifyWrittenTables() {
        Set<String> written = writtenTables.get();
        if (written.isEmpty()) {
            return;
        }
        writtenTables.remove();
        List<Runnable> toRun = new ArrayList<>();
        synchronized (observers) {
            for (Map.Entry<Runnable, Set<String>> entry : observers.entrySet()) {
                if (written.contains("*") || !Collections.disjoint(written, entry.getValue())) {
                    toRun.add(entry.getKey());
                }
            }
        }
        for (Runnable observer : toRun) {
            // Observers run synchronously on the thread that wrote, after its outermost
            // transaction ends; Room's invalidation tracker calls them later on its query
            // executor.
            observer.run();
        }
    }

    /** RoomDatabase.Callback: a = onCreate, after the tables exist; b = onOpen. */
    public abstract static class b_2 {
        public void a(c_2 db) {
        }

        public void b(c_2 db) {
        }
    }
}
