/*
 * Turns the rows of a query result into PostRelated objects for a source built on e4.a_2. The
 * constructor passes the database, the query and the table names straight to the superclass, with
 * fixed false and true flags. d(Cursor) maps each row it reaches to one PostRelated.
 * PostRelatedDataSourceFactory creates instances with the post_related table name.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;

import app.model2.PostRelated;

import java.util.ArrayList;

public final class PostRelatedDataSource extends e4.a_2<PostRelated> {
    /**
     * tables is varargs; the factory passes only post_related.
     */
    public PostRelatedDataSource(c4.p_2 database, c4.r_2 query, String... tables) {
        super(database, query, false, true, tables);
    }

    // Converts each cursor row into a PostRelated
    @Override
    public final ArrayList d(Cursor cursor) {
        // The twenty column indexes come from q.x once per call to d and are reused for every row.
        int postIdColumn = q.x(cursor, "postId");
        int moduleColumn = q.x(cursor, "module");
        int playerColumn = q.x(cursor, "player");
        int titleColumn = q.x(cursor, "title");
        int dateColumn = q.x(cursor, "date");
        int dateMillisColumn = q.x(cursor, "dateMillis");
        int contentColumn = q.x(cursor, "content");
        int formatColumn = q.x(cursor, "format");
        int durationColumn = q.x(cursor, "duration");
        int posterColumn = q.x(cursor, "poster");
        int thumbColumn = q.x(cursor, "thumb");
        int thumbFullColumn = q.x(cursor, "thumbFull");
        int streamDataColumn = q.x(cursor, "streamData");
        int urlColumn = q.x(cursor, "url");
        int categoriesColumn = q.x(cursor, "categories");
        int tagsColumn = q.x(cursor, "tags");
        int badge1Column = q.x(cursor, "badge1");
        int badge2Column = q.x(cursor, "badge2");
        int badge3Column = q.x(cursor, "badge3");
        int timestampColumn = q.x(cursor, "timestamp");
        // The list is presized to the cursor's row count, so a cursor with no rows gives an empty
        // list, not null.
        ArrayList list = new ArrayList(cursor.getCount());
        // moveToNext advances from wherever the cursor sits on entry; from the usual position
        // before the first row, every row is mapped once, in cursor order.
        while (cursor.moveToNext()) {
            PostRelated postRelated = new PostRelated();
            // The postId column is stored in the text field, and each other column goes to the
            // field of the same name. String columns are checked with isNull first, so a SQL NULL
            // becomes a null field.
            if (cursor.isNull(postIdColumn)) {
                postRelated.text = null;
            } else {
                postRelated.text = cursor.getString(postIdColumn);
            }
            if (cursor.isNull(moduleColumn)) {
                postRelated.module = null;
            } else {
                postRelated.module = cursor.getString(moduleColumn);
            }
            if (cursor.isNull(playerColumn)) {
                postRelated.player = null;
            } else {
                postRelated.player = cursor.getString(playerColumn);
            }
            if (cursor.isNull(titleColumn)) {
                postRelated.title = null;
            } else {
                postRelated.title = cursor.getString(titleColumn);
            }
            if (cursor.isNull(dateColumn)) {
                postRelated.date = null;
            } else {
                postRelated.date = cursor.getString(dateColumn);
            }
            // dateMillis is read as a long with no null check, unlike the string columns around
            // it.
            postRelated.dateMillis = cursor.getLong(dateMillisColumn);
            if (cursor.isNull(contentColumn)) {
                postRelated.content = null;
            } else {
                postRelated.content = cursor.getString(contentColumn);
            }
            if (cursor.isNull(formatColumn)) {
                postRelated.format = null;
            } else {
                postRelated.format = cursor.getString(formatColumn);
            }
            if (cursor.isNull(durationColumn)) {
                postRelated.duration = null;
            } else {
                // duration is a String here, read and stored as text like its neighbours.
                postRelated.duration = cursor.getString(durationColumn);
            }
            if (cursor.isNull(posterColumn)) {
                postRelated.poster = null;
            } else {
                postRelated.poster = cursor.getString(posterColumn);
            }
            if (cursor.isNull(thumbColumn)) {
                postRelated.thumb = null;
            } else {
                postRelated.thumb = cursor.getString(thumbColumn);
            }
            if (cursor.isNull(thumbFullColumn)) {
                postRelated.thumbFull = null;
            } else {
                postRelated.thumbFull = cursor.getString(thumbFullColumn);
            }
            if (cursor.isNull(streamDataColumn)) {
                postRelated.streamData = null;
            } else {
                postRelated.streamData = cursor.getString(streamDataColumn);
            }
            if (cursor.isNull(urlColumn)) {
                postRelated.url = null;
            } else {
                postRelated.url = cursor.getString(urlColumn);
            }
            if (cursor.isNull(categoriesColumn)) {
                postRelated.categories = null;
            } else {
                postRelated.categories = cursor.getString(categoriesColumn);
            }
            if (cursor.isNull(tagsColumn)) {
                postRelated.tags = null;
            } else {
                postRelated.tags = cursor.getString(tagsColumn);
            }
            if (cursor.isNull(badge1Column)) {
                postRelated.badge1 = null;
            } else {
                postRelated.badge1 = cursor.getString(badge1Column);
            }
            if (cursor.isNull(badge2Column)) {
                postRelated.badge2 = null;
            } else {
                postRelated.badge2 = cursor.getString(badge2Column);
            }
            if (cursor.isNull(badge3Column)) {
                postRelated.badge3 = null;
            } else {
                postRelated.badge3 = cursor.getString(badge3Column);
            }
            // timestamp, the last column, is also read as a long without a null check.
            postRelated.timestamp = cursor.getLong(timestampColumn);
            list.add(postRelated);
        }
        return list;
    }
}
