/*
 * Maps cursor rows of mic_post_search into TagRecord objects for paging, with the same column
 * handling as getVideoPosts in TelraLixSearchDaoImpl. Column positions are found once by name
 * through q.x. Each row then becomes one TagRecord, appended in cursor order. The cursor is
 * neither opened nor closed here. A column change in TelraLixSearchInsertAdapter needs the same
 * change here and in getVideoPosts.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;

import java.util.ArrayList;

import model.TagRecord;

public final class TelraLixSearchPagingSource extends e4.a_2<TagRecord> {

    /**
     * TelraLixSearchPagingSourceFactory passes mic_post_search as the only table name, while the
     * two booleans are fixed here rather than chosen by callers.
     */
    public TelraLixSearchPagingSource(c4.p_2 database, c4.r_2 statement, String... tableNames) {
        super(database, statement, false, true, tableNames);
    }

    @Override
    public final ArrayList d(Cursor cursor) {
        // No id column is read; the twenty names match the search insert's column list.
        int indexOf = q.x(cursor, "postId");
        int indexOf2 = q.x(cursor, "module");
        int indexOf3 = q.x(cursor, "player");
        int indexOf4 = q.x(cursor, "title");
        int indexOf5 = q.x(cursor, "date");
        int indexOf6 = q.x(cursor, "dateMillis");
        int indexOf7 = q.x(cursor, "content");
        int indexOf8 = q.x(cursor, "format");
        int indexOf9 = q.x(cursor, "duration");
        int indexOf10 = q.x(cursor, "poster");
        int indexOf11 = q.x(cursor, "thumb");
        int indexOf12 = q.x(cursor, "thumbFull");
        int indexOf13 = q.x(cursor, "streamData");
        int indexOf14 = q.x(cursor, "url");
        int indexOf15 = q.x(cursor, "categories");
        int indexOf16 = q.x(cursor, "tags");
        int indexOf17 = q.x(cursor, "badge1");
        int indexOf18 = q.x(cursor, "badge2");
        int indexOf19 = q.x(cursor, "badge3");
        int indexOf20 = q.x(cursor, "timestamp");
        // Sized from getCount; a cursor with no rows gives an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // The loop reads from the cursor's current position to its end and builds one TagRecord
        // per row.
        while (cursor.moveToNext()) {
            TagRecord tagRecord = new TagRecord();
            // The postId column lands in label, mirroring TelraLixSearchInsertAdapter. Text columns
            // keep SQL NULL as a Java null rather than an empty string.
            if (cursor.isNull(indexOf)) {
                tagRecord.label = null;
            } else {
                tagRecord.label = cursor.getString(indexOf);
            }
            if (cursor.isNull(indexOf2)) {
                tagRecord.module = null;
            } else {
                tagRecord.module = cursor.getString(indexOf2);
            }
            if (cursor.isNull(indexOf3)) {
                tagRecord.player = null;
            } else {
                tagRecord.player = cursor.getString(indexOf3);
            }
            if (cursor.isNull(indexOf4)) {
                tagRecord.title = null;
            } else {
                tagRecord.title = cursor.getString(indexOf4);
            }
            if (cursor.isNull(indexOf5)) {
                tagRecord.date = null;
            } else {
                tagRecord.date = cursor.getString(indexOf5);
            }
            // dateMillis and timestamp are read with getLong and no null check, unlike the text
            // columns.
            tagRecord.dateMillis = cursor.getLong(indexOf6);
            if (cursor.isNull(indexOf7)) {
                tagRecord.content = null;
            } else {
                tagRecord.content = cursor.getString(indexOf7);
            }
            if (cursor.isNull(indexOf8)) {
                tagRecord.format = null;
            } else {
                tagRecord.format = cursor.getString(indexOf8);
            }
            if (cursor.isNull(indexOf9)) {
                tagRecord.duration = null;
            } else {
                tagRecord.duration = cursor.getString(indexOf9);
            }
            if (cursor.isNull(indexOf10)) {
                tagRecord.poster = null;
            } else {
                tagRecord.poster = cursor.getString(indexOf10);
            }
            if (cursor.isNull(indexOf11)) {
                tagRecord.thumb = null;
            } else {
                tagRecord.thumb = cursor.getString(indexOf11);
            }
            if (cursor.isNull(indexOf12)) {
                tagRecord.thumbFull = null;
            } else {
                tagRecord.thumbFull = cursor.getString(indexOf12);
            }
            if (cursor.isNull(indexOf13)) {
                tagRecord.streamData = null;
            } else {
                tagRecord.streamData = cursor.getString(indexOf13);
            }
            if (cursor.isNull(indexOf14)) {
                tagRecord.url = null;
            } else {
                tagRecord.url = cursor.getString(indexOf14);
            }
            if (cursor.isNull(indexOf15)) {
                tagRecord.categories = null;
            } else {
                tagRecord.categories = cursor.getString(indexOf15);
            }
            if (cursor.isNull(indexOf16)) {
                tagRecord.tags = null;
            } else {
                tagRecord.tags = cursor.getString(indexOf16);
            }
            if (cursor.isNull(indexOf17)) {
                tagRecord.badge1 = null;
            } else {
                tagRecord.badge1 = cursor.getString(indexOf17);
            }
            if (cursor.isNull(indexOf18)) {
                tagRecord.badge2 = null;
            } else {
                tagRecord.badge2 = cursor.getString(indexOf18);
            }
            if (cursor.isNull(indexOf19)) {
                tagRecord.badge3 = null;
            } else {
                tagRecord.badge3 = cursor.getString(indexOf19);
            }
            tagRecord.timestamp = cursor.getLong(indexOf20);
            // Each record is appended only after all twenty fields are set, which keeps the list
            // in the query's ascending timestamp order.
            arrayList.add(tagRecord);
        }
        // The cursor is left open; d() does not close it.
        return arrayList;
    }
}
