/*
 * Runs category reads and writes against the database held in database. Writes follow one order:
 * b() and c() before the work, q() only after it succeeds, and g() in a finally block so it runs
 * even when the work throws. getAll maps each row of the category table into a new Category,
 * finding columns by name.
 */
package app.data.entry;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import c4.v_2;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import entity.Category;
import sqlite.f_2;

import java.util.ArrayList;

public final class CategoryDaoImpl implements CategoryDao {
    public final p_2 database;
    public final CategoryDeleteAllQuery deleteAllQuery;
    public final CategoryInsertAdapter insertAdapter;

    public CategoryDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new CategoryInsertAdapter(appDatabase);
        new CategoryDeleteAdapter(appDatabase);
        new CategoryUpdateAdapter(appDatabase);
        new CategorySetExpandedQuery(appDatabase);
        this.deleteAllQuery = new CategoryDeleteAllQuery(appDatabase);
    }

    @Override
    public final long insert(Category category) {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        appDatabase_Impl.c();
        try {
            // The id from h is returned only after q() has run; if h throws, q() is skipped.
            long id = this.insertAdapter.h(category);
            appDatabase_Impl.q();
            return id;
        } finally {
            appDatabase_Impl.g();
        }
    }

    @Override
    public final void deleteAll() {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        v_2 sharedSQLiteStatement = this.deleteAllQuery;
        // The statement taken here must be handed back with c(statement) in finally, after g(),
        // whether or not r() succeeds.
        f_2 statement = sharedSQLiteStatement.a();
        appDatabase_Impl.c();
        try {
            statement.r();
            appDatabase_Impl.q();
        } finally {
            appDatabase_Impl.g();
            sharedSQLiteStatement.c(statement);
        }
    }

    @Override
    public final ArrayList getAll() {
        r_2 query = r_2.c(0, "SELECT * FROM category");
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        Cursor cursor = d3_2.H(appDatabase_Impl, query, false);
        try {
            // Indices are looked up by name once, so the loop does not depend on the table's
            // column order.
            int idIndex = q.x(cursor, "id");
            int titleIndex = q.x(cursor, "title");
            int isExpandedIndex = q.x(cursor, "isExpanded");
            int orderNumIndex = q.x(cursor, "orderNum");
            // Sized to the row count; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.id = cursor.getInt(idIndex);
                // title is the only column given a null check; the others are read as ints.
                if (cursor.isNull(titleIndex)) {
                    category.title = null;
                } else {
                    category.title = cursor.getString(titleIndex);
                }
                category.isExpanded = cursor.getInt(isExpandedIndex);
                category.orderNum = cursor.getInt(orderNumIndex);
                arrayList.add(category);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.l();
        }
    }
}
