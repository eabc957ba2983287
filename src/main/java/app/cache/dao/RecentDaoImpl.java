/*
 * Reads, saves and deletes rows of the recent table as Settings2 objects: postId maps to name,
 * startItemIndex to level, startPosition to startTime and timestamp to endTime. Reads run a bound
 * query through d3_2.H, then close the cursor and call l() on the query in finally. Writes run
 * between c() and g(), and q() is called only after the work returns. insert hands its row to
 * RecentInsertAdapter, whose SQL is INSERT OR REPLACE.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;

import app.model2.Settings2;

import c4.p_2;
import c4.r_2;

import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import sqlite.f_2;

import java.util.ArrayList;

public final class RecentDaoImpl implements RecentDao {
    public final p_2 database;
    public final RecentInsertAdapter insertAdapter;

    public RecentDaoImpl(final AppDatabase appdatabase) {
        this.database = appdatabase;
        this.insertAdapter = new RecentInsertAdapter(appdatabase);
    }

    @Override
    public Settings2 findByPostId(final String s) {
        // LIMIT 1 means at most one row is read; when no row has this postId, moveToFirst fails
        // and null is returned.
        final r_2 query = r_2.c(1, "SELECT * FROM recent WHERE postId = ? LIMIT 1");
        if (s == null) {
            query.R(1);
        }
        else {
            query.o(1, s);
        }
        this.database.b();
        final Cursor cursor = d3_2.H(this.database, query, false);
        try {
            final int postIdColumn = q.x(cursor, "postId");
            final int startItemIndexColumn = q.x(cursor, "startItemIndex");
            final int startPositionColumn = q.x(cursor, "startPosition");
            final int timestampColumn = q.x(cursor, "timestamp");
            Settings2 settings2 = null;
            if (cursor.moveToFirst()) {
                settings2 = new Settings2();
                settings2.name = (cursor.isNull(postIdColumn) ? null : cursor.getString(postIdColumn));
                settings2.level = cursor.getInt(startItemIndexColumn);
                settings2.startTime = cursor.getLong(startPositionColumn);
                settings2.endTime = cursor.getLong(timestampColumn);
            }
            return settings2;
        }
        finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public void insert(final Settings2 settings2) {
        this.database.b();
        this.database.c();
        try {
            // Because the adapter's SQL is INSERT OR REPLACE, a new row that conflicts with an
            // existing key replaces it instead of failing.
            this.insertAdapter.g(settings2);
            this.database.q();
        }
        finally {
            this.database.g();
        }
    }

    @Override
    public void deleteByIds(final ArrayList list) {
        this.database.b();
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM recent WHERE postId IN (");
        // ot.f is given the list size and writes into sb between the brackets, so the text inside
        // IN (...) depends on list.size().
        ot.f(list.size(), sb);
        sb.append(")");
        final f_2 statement = this.database.d(sb.toString());
        // Binding starts at index 1 and follows list order; each element is cast to String, and a
        // null element takes R(n) instead of o(n, s).
        int n = 1;
        for (final String s : (ArrayList<String>) list) {
            if (s == null) {
                statement.R(n);
            }
            else {
                statement.o(n, s);
            }
            ++n;
        }
        // All binding is done before c(); only the execution r() runs inside the bracket with q()
        // and g().
        this.database.c();
        try {
            statement.r();
            this.database.q();
        }
        finally {
            this.database.g();
        }
    }

    @Override
    public ArrayList<Settings2> getAll() {
        // The query has no ORDER BY, so callers get rows in whatever order SQLite returns them; an
        // empty table gives an empty list.
        final r_2 query = r_2.c(0, "SELECT * FROM recent");
        this.database.b();
        final Cursor cursor = d3_2.H(this.database, query, false);
        try {
            final int postIdColumn = q.x(cursor, "postId");
            final int startItemIndexColumn = q.x(cursor, "startItemIndex");
            final int startPositionColumn = q.x(cursor, "startPosition");
            final int timestampColumn = q.x(cursor, "timestamp");
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final Settings2 settings2 = new Settings2();
                settings2.name = (cursor.isNull(postIdColumn) ? null : cursor.getString(postIdColumn));
                settings2.level = cursor.getInt(startItemIndexColumn);
                settings2.startTime = cursor.getLong(startPositionColumn);
                settings2.endTime = cursor.getLong(timestampColumn);
                list.add(settings2);
            }
            return (ArrayList<Settings2>)list;
        }
        finally {
            cursor.close();
            query.l();
        }
    }
}
