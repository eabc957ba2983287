/*
 * Stores and reads ExtraEntity objects in the mub_module table for ExtraDao. The two writers run
 * their statement between database.c() and database.g(), calling database.q() only after the
 * statement returns. The two readers build SQL with c4.r_2.c, map each cursor row, then close the
 * cursor and call query.l(). Columns land in fields with other names: id in duration, uniqueId in
 * title, title in subtitle, layout in date, orderBy in author, orderNum in count and isChannel in
 * position.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import app.model2.ExtraEntity;

import java.util.ArrayList;
import java.util.List;

public final class MubModuleDaoImpl implements ExtraDao {
    public final c4.p_2 database;
    public final MubModuleInsertAdapter mubInsertAdapter;
    public final MubModuleDeleteQuery mubDeleteQuery;

    /**
     * The insert adapter and the delete query get the same AppDatabase that is held in database,
     * so all four methods work on one database.
     */
    public MubModuleDaoImpl(AppDatabase appDatabase) {
        database = appDatabase;
        mubInsertAdapter = new MubModuleInsertAdapter(appDatabase);
        mubDeleteQuery = new MubModuleDeleteQuery(appDatabase);
    }

    @Override
    public final long[] insertAll(List<ExtraEntity> list) {
        database.b();
        database.c();
        // If i throws, q() is skipped, g() still runs in finally and the exception propagates, so
        // ids are returned only after q() has run.
        try {
            // Rows go through the adapter's INSERT OR REPLACE, so an entity that clashes with a
            // stored row's unique key replaces that row rather than failing.
            long[] ids = mubInsertAdapter.i(list);
            database.q();
            return ids;
        } finally {
            database.g();
        }
    }

    @Override
    public final void deleteAll() {
        database.b();
        // a() is called before c(), and the statement is passed to c(statement) in finally after
        // g(), so this happens even when r() throws.
        h4.f_2 statement = mubDeleteQuery.a();
        database.c();
        try {
            statement.r();
            database.q();
        } finally {
            database.g();
            mubDeleteQuery.c(statement);
        }
    }

    @Override
    public final ArrayList getAll() {
        // The 0 equals the number of ? placeholders in the SQL, and rows come back sorted by
        // orderNum, ascending.
        c4.r_2 query = c4.r_2.c(0, "SELECT * FROM mub_module ORDER BY orderNum");
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        try {
            // q.x is called once per column name before the loop, and its int results serve as the
            // column indexes for every row.
            int idColumn = q.x(cursor, "id");
            int uniqueIdColumn = q.x(cursor, "uniqueId");
            int titleColumn = q.x(cursor, "title");
            int urlColumn = q.x(cursor, "url");
            int layoutColumn = q.x(cursor, "layout");
            int orderByColumn = q.x(cursor, "orderBy");
            int orderNumColumn = q.x(cursor, "orderNum");
            int isChannelColumn = q.x(cursor, "isChannel");
            // The list is presized to the row count, so an empty table gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraEntity mubModule = new ExtraEntity();
                mubModule.duration = cursor.getInt(idColumn);
                // author starts null and is set only for a non-null orderBy, which gives the same
                // result as the if/else branches used for the other strings.
                String author = null;
                if (cursor.isNull(uniqueIdColumn)) {
                    mubModule.title = null;
                } else {
                    mubModule.title = cursor.getString(uniqueIdColumn);
                }
                if (cursor.isNull(titleColumn)) {
                    mubModule.subtitle = null;
                } else {
                    mubModule.subtitle = cursor.getString(titleColumn);
                }
                if (cursor.isNull(urlColumn)) {
                    mubModule.url = null;
                } else {
                    mubModule.url = cursor.getString(urlColumn);
                }
                if (cursor.isNull(layoutColumn)) {
                    mubModule.date = null;
                } else {
                    mubModule.date = cursor.getString(layoutColumn);
                }
                if (!cursor.isNull(orderByColumn)) {
                    author = cursor.getString(orderByColumn);
                }
                mubModule.author = author;
                // orderNum and isChannel, like id, are read as ints without a null check.
                mubModule.count = cursor.getInt(orderNumColumn);
                mubModule.position = cursor.getInt(isChannelColumn);
                arrayList.add(mubModule);
            }
            return arrayList;
        } finally {
            // This runs on success and on exceptions, so the cursor is closed and query.l() is
            // called either way.
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ExtraEntity getById(int id) {
        // The single placeholder is bound to id on the next line, and LIMIT 1 keeps at most one
        // row.
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM mub_module WHERE id = ? LIMIT 1");
        query.A(1, id);
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        try {
            int idColumn = q.x(cursor, "id");
            int uniqueIdColumn = q.x(cursor, "uniqueId");
            int titleColumn = q.x(cursor, "title");
            int urlColumn = q.x(cursor, "url");
            int layoutColumn = q.x(cursor, "layout");
            int orderByColumn = q.x(cursor, "orderBy");
            int orderNumColumn = q.x(cursor, "orderNum");
            int isChannelColumn = q.x(cursor, "isChannel");
            ExtraEntity mubModule = null;
            // If no row has that id, moveToFirst is false and the method returns null.
            if (cursor.moveToFirst()) {
                mubModule = new ExtraEntity();
                mubModule.duration = cursor.getInt(idColumn);
                String author = null;
                if (cursor.isNull(uniqueIdColumn)) {
                    mubModule.title = null;
                } else {
                    mubModule.title = cursor.getString(uniqueIdColumn);
                }
                if (cursor.isNull(titleColumn)) {
                    mubModule.subtitle = null;
                } else {
                    mubModule.subtitle = cursor.getString(titleColumn);
                }
                if (cursor.isNull(urlColumn)) {
                    mubModule.url = null;
                } else {
                    mubModule.url = cursor.getString(urlColumn);
                }
                if (cursor.isNull(layoutColumn)) {
                    mubModule.date = null;
                } else {
                    mubModule.date = cursor.getString(layoutColumn);
                }
                if (!cursor.isNull(orderByColumn)) {
                    author = cursor.getString(orderByColumn);
                }
                mubModule.author = author;
                mubModule.count = cursor.getInt(orderNumColumn);
                mubModule.position = cursor.getInt(isChannelColumn);
            }
            return mubModule;
        } finally {
            cursor.close();
            query.l();
        }
    }
}
