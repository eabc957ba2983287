// Stand-in for androidx.room.paging.LimitOffsetDataSource (Room 2.x, obfuscated as e4.a_2).
package e4;

import android.database.Cursor;

import c4.p_2;
import c4.r_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a DAO query with LIMIT/OFFSET around it; subclasses turn rows into items in d(cursor).
 * Any write to one of the tables invalidates the source.
 */
public abstract class a_2<T> extends app.paging.PagingSource<Integer, T> {
    public final p_2 db;
    public final r_2 sourceQuery;
    public final boolean inTransaction;
    public final String[] tables;
    private final String countQuery;
    private final String limitOffsetQuery;
    private final Runnable observer = this::invalidate;
    private boolean registered;

    public a_2(p_2 db, r_2 query, boolean inTransaction, boolean registerObserverImmediately, String... tables) {
        this.db = db;
        this.sourceQuery = query;
        this.inTransaction = inTransaction;
        this.tables = tables;
        this.countQuery = "SELECT COUNT(*) FROM ( " + query.getSql() + " )";
        this.limitOffsetQuery = "SELECT * FROM ( " + query.getSql() + " ) LIMIT ? OFFSET ?";
        if (registerObserverImmediately) {
            register();
        }
    }

    /** convertRows */
    public abstract List<T> d(Cursor cursor);

    private synchronized void register() {
        if (!registered) {
            registered = true;
            db.addObserver(tables, observer);
        }
    }

    @Override
    public void invalidate() {
        db.removeObserver(observer);
        super.invalidate();
    }

    @Override
    public int countItems() {
        register();
        r_2 query = r_2.c(sourceQuery.getArgCount(), countQuery);
        query.copyArgumentsFrom(sourceQuery);
        try (Cursor cursor = db.query(query)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public List<T> loadRange(int start, int count) {
        register();
        int argCount = sourceQuery.getArgCount();
        r_2 query = r_2.c(argCount + 2, limitOffsetQuery);
        query.copyArgumentsFrom(sourceQuery);
        query.A(argCount + 1, count);
        query.A(argCount + 2, start);
        if (!inTransaction) {
            try (Cursor cursor = db.query(query)) {
                return new ArrayList<>(d(cursor));
            }
        }
        db.c();
        try (Cursor cursor = db.query(query)) {
            List<T> rows = new ArrayList<>(d(cursor));
            db.q();
            return rows;
        } finally {
            db.g();
        }
    }
}
