/*
 * Turns rows of a mav_post query into PostRecord objects for a limit/offset paged source.
 * convertRows resolves each column's position once. It then walks the cursor forward, copying each
 * row into a new PostRecord. Text columns keep SQL NULL as Java null, while the four numeric
 * columns are read straight into primitive fields. The returned list keeps the cursor's row order.
 */
package app.posts;

import android.database.Cursor;

import java.util.ArrayList;

import app.model.PostRecord;
import room.Database;
import room.RoomSqlQuery;
import roompaging.LimitOffsetDataSource;

public final class PostCursorConverter extends LimitOffsetDataSource<PostRecord> {
    /**
     * Database, query and trailing table names go unchanged to the base constructor together with
     * two fixed flags; this class adds only the row mapping.
     */
    public PostCursorConverter(Database database, RoomSqlQuery roomSqlQuery, String... strArr) {
        super(database, roomSqlQuery, false, true, strArr);
    }

    @Override
    public final ArrayList<PostRecord> convertRows(Cursor cursor) {
        // The 22 lookups run by column name once, before the loop, and each result is reused for
        // every row, so each pass only reads values.
        int idIndex = androidx.activity.q.x(cursor, "id");
        int postIdIndex = androidx.activity.q.x(cursor, "postId");
        int mavModuleIdIndex = androidx.activity.q.x(cursor, "mavModuleId");
        int moduleIndex = androidx.activity.q.x(cursor, "module");
        int playerIndex = androidx.activity.q.x(cursor, "player");
        int titleIndex = androidx.activity.q.x(cursor, "title");
        int dateIndex = androidx.activity.q.x(cursor, "date");
        int dateMillisIndex = androidx.activity.q.x(cursor, "dateMillis");
        int contentIndex = androidx.activity.q.x(cursor, "content");
        int formatIndex = androidx.activity.q.x(cursor, "format");
        int durationIndex = androidx.activity.q.x(cursor, "duration");
        int posterIndex = androidx.activity.q.x(cursor, "poster");
        int thumbIndex = androidx.activity.q.x(cursor, "thumb");
        int thumbFullIndex = androidx.activity.q.x(cursor, "thumbFull");
        int streamDataIndex = androidx.activity.q.x(cursor, "streamData");
        int urlIndex = androidx.activity.q.x(cursor, "url");
        int categoriesIndex = androidx.activity.q.x(cursor, "categories");
        int tagsIndex = androidx.activity.q.x(cursor, "tags");
        int badge1Index = androidx.activity.q.x(cursor, "badge1");
        int badge2Index = androidx.activity.q.x(cursor, "badge2");
        int badge3Index = androidx.activity.q.x(cursor, "badge3");
        int timestampIndex = androidx.activity.q.x(cursor, "timestamp");
        // Capacity comes from the cursor's row count; an empty cursor gives an empty list and the
        // loop body never runs.
        ArrayList<PostRecord> arrayList = new ArrayList<>(cursor.getCount());
        // Each pass moves one row forward, and the loop ends when moveToNext reports there is no
        // further row.
        while (cursor.moveToNext()) {
            PostRecord post = new PostRecord();
            // id and mavModuleId are read as ints with no null check, unlike the text columns
            // around them.
            post.id = cursor.getInt(idIndex);
            // Each text column is tested with isNull first, so an SQL NULL is stored as a null
            // field explicitly.
            if (cursor.isNull(postIdIndex)) {
                post.postId = null;
            } else {
                post.postId = cursor.getString(postIdIndex);
            }
            post.mavModuleId = cursor.getInt(mavModuleIdIndex);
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
            // dateMillis is read directly as a long, while date just above it is kept as text.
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
            // timestamp is the last column read; the record joins the list only after all 22
            // fields are set.
            post.timestamp = cursor.getLong(timestampIndex);
            arrayList.add(post);
        }
        // Returns an empty list, never null, when the cursor has no rows left.
        return arrayList;
    }
}
