/*
 * Stores and reads MuvModule objects in the muv_module table for MuvModuleDao. insertAndReturnIds
 * and deleteAll run their statement between database.c() and database.g(), calling database.q()
 * only after the statement returns. getById and getAll build SQL with c4.r_2.c, map each cursor
 * row, then close the cursor and call query.l(). Columns land in fields with other names: id in
 * score, uniqueId in title, title in subtitle, layout in date, orderBy in author, orderNum in
 * count and isChannel in position.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import app.model2.MuvModule;

import java.util.ArrayList;
import java.util.List;

public final class MuvModuleDaoImpl implements MuvModuleDao {
    public final c4.p_2 database;
    public final MuvModuleInsertAdapter muvInsertAdapter;
    public final MuvModuleDeleteQuery muvDeleteQuery;

    /**
     * The insert adapter and the delete query share the AppDatabase held in database, so every
     * method acts on one database.
     */
    public MuvModuleDaoImpl(AppDatabase appDatabase) {
        database = appDatabase;
        muvInsertAdapter = new MuvModuleInsertAdapter(appDatabase);
        muvDeleteQuery = new MuvModuleDeleteQuery(appDatabase);
    }

    @Override
    public final long[] insertAndReturnIds(List<MuvModule> list) {
        database.b();
        database.c();
        // If i throws, q() is skipped, g() still runs and the exception propagates; the ids are
        // returned only after q().
        try {
            // The adapter's INSERT OR REPLACE means an entity clashing with a stored row's unique
            // key replaces that row.
            long[] ids = muvInsertAdapter.i(list);
            database.q();
            return ids;
        } finally {
            database.g();
        }
    }

    @Override
    public final void deleteAll() {
        database.b();
        // a() is called before c(); the statement goes to c(statement) in finally after g(), even
        // when r() throws.
        h4.f_2 statement = muvDeleteQuery.a();
        database.c();
        try {
            statement.r();
            database.q();
        } finally {
            database.g();
            muvDeleteQuery.c(statement);
        }
    }

    @Override
    public final MuvModule getById(int id) {
        // The count 1 matches the one placeholder, which is bound to id on the next line, and
        // LIMIT 1 keeps at most one row.
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM muv_module WHERE id = ? LIMIT 1");
        query.A(1, id);
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        try {
            // q.x runs once per column name, and its int results index every read below.
            int idColumn = q.x(cursor, "id");
            int uniqueIdColumn = q.x(cursor, "uniqueId");
            int titleColumn = q.x(cursor, "title");
            int urlColumn = q.x(cursor, "url");
            int layoutColumn = q.x(cursor, "layout");
            int orderByColumn = q.x(cursor, "orderBy");
            int orderNumColumn = q.x(cursor, "orderNum");
            int isChannelColumn = q.x(cursor, "isChannel");
            MuvModule muvModule = null;
            // If no row has that id, moveToFirst is false and null is returned.
            if (cursor.moveToFirst()) {
                muvModule = new MuvModule();
                muvModule.score = cursor.getInt(idColumn);
                // author stays null unless orderBy is non-null, which matches the if/else result
                // for the other strings.
                String author = null;
                if (cursor.isNull(uniqueIdColumn)) {
                    muvModule.title = null;
                } else {
                    muvModule.title = cursor.getString(uniqueIdColumn);
                }
                if (cursor.isNull(titleColumn)) {
                    muvModule.subtitle = null;
                } else {
                    muvModule.subtitle = cursor.getString(titleColumn);
                }
                if (cursor.isNull(urlColumn)) {
                    muvModule.url = null;
                } else {
                    muvModule.url = cursor.getString(urlColumn);
                }
                if (cursor.isNull(layoutColumn)) {
                    muvModule.date = null;
                } else {
                    muvModule.date = cursor.getString(layoutColumn);
                }
                if (!cursor.isNull(orderByColumn)) {
                    author = cursor.getString(orderByColumn);
                }
                muvModule.author = author;
                // orderNum and isChannel, like id, are read as ints without a null check.
                muvModule.count = cursor.getInt(orderNumColumn);
                muvModule.position = cursor.getInt(isChannelColumn);
            }
            return muvModule;
        } finally {
            // Runs on success or failure, so the cursor is closed and query.l() called either way.
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList getAll() {
        // The 0 equals the placeholder count, and rows are ordered by orderNum, ascending.
        c4.r_2 query = c4.r_2.c(0, "SELECT * FROM muv_module ORDER BY orderNum");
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
            // The list is presized to the row count, so an empty table yields an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MuvModule muvModule = new MuvModule();
                muvModule.score = cursor.getInt(idColumn);
                String author = null;
                if (cursor.isNull(uniqueIdColumn)) {
                    muvModule.title = null;
                } else {
                    muvModule.title = cursor.getString(uniqueIdColumn);
                }
                if (cursor.isNull(titleColumn)) {
                    muvModule.subtitle = null;
                } else {
                    muvModule.subtitle = cursor.getString(titleColumn);
                }
                if (cursor.isNull(urlColumn)) {
                    muvModule.url = null;
                } else {
                    muvModule.url = cursor.getString(urlColumn);
                }
                if (cursor.isNull(layoutColumn)) {
                    muvModule.date = null;
                } else {
                    muvModule.date = cursor.getString(layoutColumn);
                }
                if (!cursor.isNull(orderByColumn)) {
                    author = cursor.getString(orderByColumn);
                }
                muvModule.author = author;
                muvModule.count = cursor.getInt(orderNumColumn);
                muvModule.position = cursor.getInt(isChannelColumn);
                arrayList.add(muvModule);
            }
            return arrayList;
        } finally {
            // Closes the cursor and calls query.l() whether the loop finishes or throws.
            cursor.close();
            query.l();
        }
    }
}
