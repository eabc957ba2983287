/*
 * Turns each row of a mic_post query cursor into a MediaRecord for paging. d() looks up all column
 * positions once through q.x, using each column name rather than a fixed number. It then walks the
 * cursor and appends one filled MediaRecord per row. TelraLixPagingSourceFactory creates each
 * instance with the shared database and query, and the cursor is neither opened nor closed here. A
 * column change in TelraLixInsertAdapter needs the matching name and field here.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;

import java.util.ArrayList;

import model.MediaRecord;

public final class TelraLixPagingSource extends e4.a_2<MediaRecord> {

    /**
     * The two booleans are fixed here rather than chosen by callers; the factory supplies mic_post
     * and mic_module as the table names.
     */
    public TelraLixPagingSource(c4.p_2 database, c4.r_2 statement, String... tableNames) {
        super(database, statement, false, true, tableNames);
    }

    @Override
    public final ArrayList d(Cursor cursor) {
        // All 22 positions are fetched before the loop, so every row reuses them instead of
        // repeating the name lookup.
        int indexOf = q.x(cursor, "id");
        int indexOf2 = q.x(cursor, "postId");
        int indexOf3 = q.x(cursor, "micModuleId");
        int indexOf4 = q.x(cursor, "module");
        int indexOf5 = q.x(cursor, "player");
        int indexOf6 = q.x(cursor, "title");
        int indexOf7 = q.x(cursor, "date");
        int indexOf8 = q.x(cursor, "dateMillis");
        int indexOf9 = q.x(cursor, "content");
        int indexOf10 = q.x(cursor, "format");
        int indexOf11 = q.x(cursor, "duration");
        int indexOf12 = q.x(cursor, "poster");
        int indexOf13 = q.x(cursor, "thumb");
        int indexOf14 = q.x(cursor, "thumbFull");
        int indexOf15 = q.x(cursor, "streamData");
        int indexOf16 = q.x(cursor, "url");
        int indexOf17 = q.x(cursor, "categories");
        int indexOf18 = q.x(cursor, "tags");
        int indexOf19 = q.x(cursor, "badge1");
        int indexOf20 = q.x(cursor, "badge2");
        int indexOf21 = q.x(cursor, "badge3");
        int indexOf22 = q.x(cursor, "timestamp");
        // getCount only sets the starting capacity; a cursor with no rows yields an empty list,
        // never null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext steps forward from the cursor's current position and returns false after the
        // last row, which ends the loop.
        while (cursor.moveToNext()) {
            MediaRecord media = new MediaRecord();
            // id, micModuleId, dateMillis and timestamp are read with getInt or getLong and no
            // isNull check, unlike the text columns.
            media.id = cursor.getInt(indexOf);
            // Each text column becomes a Java null when the SQL value is NULL, so for example a
            // missing poster stays null rather than turning into an empty string.
            if (cursor.isNull(indexOf2)) {
                media.postId = null;
            } else {
                media.postId = cursor.getString(indexOf2);
            }
            // The micModuleId column lands in sortOrder, mirroring TelraLixInsertAdapter.
            media.sortOrder = cursor.getInt(indexOf3);
            if (cursor.isNull(indexOf4)) {
                media.module = null;
            } else {
                media.module = cursor.getString(indexOf4);
            }
            if (cursor.isNull(indexOf5)) {
                media.player = null;
            } else {
                media.player = cursor.getString(indexOf5);
            }
            if (cursor.isNull(indexOf6)) {
                media.title = null;
            } else {
                media.title = cursor.getString(indexOf6);
            }
            if (cursor.isNull(indexOf7)) {
                media.date = null;
            } else {
                media.date = cursor.getString(indexOf7);
            }
            media.dateMillis = cursor.getLong(indexOf8);
            if (cursor.isNull(indexOf9)) {
                media.content = null;
            } else {
                media.content = cursor.getString(indexOf9);
            }
            if (cursor.isNull(indexOf10)) {
                media.format = null;
            } else {
                media.format = cursor.getString(indexOf10);
            }
            if (cursor.isNull(indexOf11)) {
                media.duration = null;
            } else {
                media.duration = cursor.getString(indexOf11);
            }
            if (cursor.isNull(indexOf12)) {
                media.poster = null;
            } else {
                media.poster = cursor.getString(indexOf12);
            }
            if (cursor.isNull(indexOf13)) {
                media.thumb = null;
            } else {
                media.thumb = cursor.getString(indexOf13);
            }
            if (cursor.isNull(indexOf14)) {
                media.thumbFull = null;
            } else {
                media.thumbFull = cursor.getString(indexOf14);
            }
            if (cursor.isNull(indexOf15)) {
                media.streamData = null;
            } else {
                media.streamData = cursor.getString(indexOf15);
            }
            if (cursor.isNull(indexOf16)) {
                media.url = null;
            } else {
                media.url = cursor.getString(indexOf16);
            }
            if (cursor.isNull(indexOf17)) {
                media.categories = null;
            } else {
                media.categories = cursor.getString(indexOf17);
            }
            if (cursor.isNull(indexOf18)) {
                media.tags = null;
            } else {
                media.tags = cursor.getString(indexOf18);
            }
            if (cursor.isNull(indexOf19)) {
                media.badge1 = null;
            } else {
                media.badge1 = cursor.getString(indexOf19);
            }
            if (cursor.isNull(indexOf20)) {
                media.badge2 = null;
            } else {
                media.badge2 = cursor.getString(indexOf20);
            }
            if (cursor.isNull(indexOf21)) {
                media.badge3 = null;
            } else {
                media.badge3 = cursor.getString(indexOf21);
            }
            media.timestamp = cursor.getLong(indexOf22);
            // A record is appended only after all its fields are set, so the list keeps the
            // cursor's row order.
            arrayList.add(media);
        }
        // The cursor is left open; d() does not close it.
        return arrayList;
    }
}
