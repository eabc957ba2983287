/*
 * Turns rows of a muv_post_recent query into MuvPost2 objects for paging. d looks up the positions
 * of twenty named columns once. It then walks the cursor row by row, copying eighteen text columns
 * (a NULL stays null) and the two long columns dateMillis and timestamp into a new MuvPost2. It
 * calls toShortNames on each post and appends it to the list. The constructor passes the database,
 * query and table names on to a_2, and PostRecentDataSourceFactory builds a new converter for the
 * single table muv_post_recent.
 */
package app.muv.db;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import e4.a_2;
import model.MuvPost2;

import java.util.ArrayList;

public final class PostRecentCursorConverter extends a_2<MuvPost2> {
    @Override
    public final ArrayList d(Cursor cursor) {
        // Column positions are resolved once per call, before the loop, so each row is read by
        // position rather than by name. These are the same twenty column names that the insert and
        // update adapters write.
        int postIdIndex = q.x(cursor, "postId");
        int moduleIndex = q.x(cursor, "module");
        int playerIndex = q.x(cursor, "player");
        int titleIndex = q.x(cursor, "title");
        int dateIndex = q.x(cursor, "date");
        int dateMillisIndex = q.x(cursor, "dateMillis");
        int contentIndex = q.x(cursor, "content");
        int formatIndex = q.x(cursor, "format");
        int durationIndex = q.x(cursor, "duration");
        int posterIndex = q.x(cursor, "poster");
        int thumbIndex = q.x(cursor, "thumb");
        int thumbFullIndex = q.x(cursor, "thumbFull");
        int streamDataIndex = q.x(cursor, "streamData");
        int urlIndex = q.x(cursor, "url");
        int categoriesIndex = q.x(cursor, "categories");
        int tagsIndex = q.x(cursor, "tags");
        int badge1Index = q.x(cursor, "badge1");
        int badge2Index = q.x(cursor, "badge2");
        int badge3Index = q.x(cursor, "badge3");
        int timestampIndex = q.x(cursor, "timestamp");
        // Sized to the cursor's row count so the list need not grow while it fills; a cursor with
        // no rows gives back an empty list.
        ArrayList list = new ArrayList(cursor.getCount());

        while(true) {
            // moveToNext returns false once it passes the last row, and that is the only exit.
            // Each true result moves one row on, so posts come out in cursor order.
            if (!cursor.moveToNext()) {
                return list;
            }

            // A fresh object for each row, so no two list entries share fields.
            MuvPost2 post = new MuvPost2();
            // Each text column is tested with isNull first, so a SQL NULL becomes a Java null and
            // getString is called only on non-null values.
            if (cursor.isNull(postIdIndex)) {
                post.postId = null;
            } else {
                post.postId = cursor.getString(postIdIndex);
            }

            if (cursor.isNull(moduleIndex)) {
                post.module = null;
            } else {
                post.module = cursor.getString(moduleIndex);
            }

            if (cursor.isNull(playerIndex)) {
                post.player = null;
            } else {
                post.player = cursor.getString(playerIndex);
            }

            if (cursor.isNull(titleIndex)) {
                post.title = null;
            } else {
                post.title = cursor.getString(titleIndex);
            }

            if (cursor.isNull(dateIndex)) {
                post.date = null;
            } else {
                post.date = cursor.getString(dateIndex);
            }

            // dateMillis is read straight as a long, with no isNull test like the text columns
            // around it; timestamp below is read the same way.
            post.dateMillis = cursor.getLong(dateMillisIndex);
            if (cursor.isNull(contentIndex)) {
                post.content = null;
            } else {
                post.content = cursor.getString(contentIndex);
            }

            if (cursor.isNull(formatIndex)) {
                post.format = null;
            } else {
                post.format = cursor.getString(formatIndex);
            }

            if (cursor.isNull(durationIndex)) {
                post.duration = null;
            } else {
                post.duration = cursor.getString(durationIndex);
            }

            if (cursor.isNull(posterIndex)) {
                post.poster = null;
            } else {
                post.poster = cursor.getString(posterIndex);
            }

            if (cursor.isNull(thumbIndex)) {
                post.thumb = null;
            } else {
                post.thumb = cursor.getString(thumbIndex);
            }

            if (cursor.isNull(thumbFullIndex)) {
                post.thumbFull = null;
            } else {
                post.thumbFull = cursor.getString(thumbFullIndex);
            }

            if (cursor.isNull(streamDataIndex)) {
                post.streamData = null;
            } else {
                post.streamData = cursor.getString(streamDataIndex);
            }

            if (cursor.isNull(urlIndex)) {
                post.url = null;
            } else {
                post.url = cursor.getString(urlIndex);
            }

            if (cursor.isNull(categoriesIndex)) {
                post.categories = null;
            } else {
                post.categories = cursor.getString(categoriesIndex);
            }

            if (cursor.isNull(tagsIndex)) {
                post.tags = null;
            } else {
                post.tags = cursor.getString(tagsIndex);
            }

            if (cursor.isNull(badge1Index)) {
                post.badge1 = null;
            } else {
                post.badge1 = cursor.getString(badge1Index);
            }

            if (cursor.isNull(badge2Index)) {
                post.badge2 = null;
            } else {
                post.badge2 = cursor.getString(badge2Index);
            }

            if (cursor.isNull(badge3Index)) {
                post.badge3 = null;
            } else {
                post.badge3 = cursor.getString(badge3Index);
            }

            post.timestamp = cursor.getLong(timestampIndex);
            // toShortNames runs only after all twenty fields are set and before the post is added,
            // so it sees the complete row.
            post.toShortNames();
            list.add(post);
        }
    }

    /**
     * Forwards the database, query and table names to a_2 along with the fixed false and true
     * flags.
     */
    public PostRecentCursorConverter(p_2 database, r_2 query, String... tables) {
        super(database, query, false, true, tables);
    }
}
