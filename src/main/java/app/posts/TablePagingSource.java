/*
 * Paged source over the post tables that turns each cursor row into a record from rowFactory,
 * PostRecordA by default. d copies every known column by name, so the same mapping serves tables
 * whose column sets differ. The database, the query and the table names go to the superclass.
 */
package app.posts;

import android.database.Cursor;

import app.model.PostRecordA;
import app.model2.BaseRecord;

import c4.p_2;
import c4.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Pages the rows of a MAV post table (mav_post, or mav_post_search and the other tables of the
 * same columns) as records made by rowFactory, PostRecordA unless given. Each row fills the column
 * fields. A write to one of the tables invalidates the source.
 */
public final class TablePagingSource extends e4.a_2<BaseRecord> {
    public final Supplier<? extends BaseRecord> rowFactory;

    public TablePagingSource(p_2 database, r_2 query, String[] tables) {
        // PostRecordA::new is the default factory, and the tables array is forwarded to the
        // varargs constructor.
        this(database, query, PostRecordA::new, tables);
    }

    public TablePagingSource(p_2 database, r_2 query, Supplier<? extends BaseRecord> rowFactory, String... tables) {
        // The two flags go to the superclass unchanged.
        super(database, query, false, true, tables);
        this.rowFactory = rowFactory;
    }

    @Override
    public final List<BaseRecord> d(Cursor cursor) {
        // getCount sizes the list in advance; rows are read from the cursor's current position
        // onward, so rows already passed are not included.
        List<BaseRecord> rows = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // A new record for each row, so entries in the list do not share instances.
            BaseRecord row = rowFactory.get();
            // Each column index is looked up again for every row.
            row.id = intColumn(cursor, "id");
            row.postId = textColumn(cursor, "postId");
            row.mavModuleId = intColumn(cursor, "mavModuleId");
            row.module = textColumn(cursor, "module");
            row.player = textColumn(cursor, "player");
            row.title = textColumn(cursor, "title");
            row.date = textColumn(cursor, "date");
            row.dateMillis = longColumn(cursor, "dateMillis");
            row.content = textColumn(cursor, "content");
            row.format = textColumn(cursor, "format");
            row.duration = textColumn(cursor, "duration");
            row.poster = textColumn(cursor, "poster");
            row.thumb = textColumn(cursor, "thumb");
            row.thumbFull = textColumn(cursor, "thumbFull");
            row.streamData = textColumn(cursor, "streamData");
            row.url = textColumn(cursor, "url");
            row.categories = textColumn(cursor, "categories");
            row.tags = textColumn(cursor, "tags");
            row.badge1 = textColumn(cursor, "badge1");
            row.badge2 = textColumn(cursor, "badge2");
            row.badge3 = textColumn(cursor, "badge3");
            row.timestamp = longColumn(cursor, "timestamp");
            rows.add(row);
        }
        return rows;
    }

    // A table without the column (mav_post_search has no id) leaves the field at its default.

    private static String textColumn(Cursor cursor, String name) {
        // getColumnIndex returns -1 for a missing column; both that and a SQL NULL give null.
        int index = cursor.getColumnIndex(name);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static int intColumn(Cursor cursor, String name) {
        // A missing column maps to 0.
        int index = cursor.getColumnIndex(name);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    private static long longColumn(Cursor cursor, String name) {
        // A missing dateMillis or timestamp column yields 0L.
        int index = cursor.getColumnIndex(name);
        return index < 0 ? 0L : cursor.getLong(index);
    }
}
