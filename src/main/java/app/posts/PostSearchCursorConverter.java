/*
 * Turns rows of a mav_post_search query into SearchPostRecord objects for a limit/offset paged
 * source; PostSearchDataSourceFactory creates it. convertRows resolves the 20 column positions
 * once, then copies each cursor row into a new record. SQL NULL text stays null, and the two time
 * columns are read as longs. Unlike PostCursorConverter, there is no id or mavModuleId column. The
 * list keeps the cursor's row order.
 */
package app.posts;

import android.database.Cursor;

import java.util.ArrayList;

import app.model.SearchPostRecord;
import room.Database;
import room.RoomSqlQuery;
import roompaging.LimitOffsetDataSource;

public final class PostSearchCursorConverter extends LimitOffsetDataSource<SearchPostRecord> {
    /**
     * Arguments go unchanged to the base constructor with two fixed flags; the factory passes
     * mav_post_search as the only table name.
     */
    public PostSearchCursorConverter(Database database, RoomSqlQuery roomSqlQuery, String... strArr) {
        super(database, roomSqlQuery, false, true, strArr);
    }

    @Override
    public final ArrayList<SearchPostRecord> convertRows(Cursor cursor) {
        // Column positions are looked up by name once, before any row is read, and reused for
        // every row.
        int postIdIndex = androidx.activity.q.x(cursor, "postId");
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
        // Capacity comes from the total row count; with no rows the list stays empty.
        ArrayList<SearchPostRecord> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Each row gets a fresh PostRecordE held as a SearchPostRecord, so no record object is
            // shared between rows.
            SearchPostRecord searchPost = new app.model.PostRecordE();
            // postId is nullable text and is the first column here; no numeric id precedes it as
            // it does in mav_post.
            if (cursor.isNull(postIdIndex)) {
                searchPost.postId = null;
            } else {
                searchPost.postId = cursor.getString(postIdIndex);
            }
            if (cursor.isNull(moduleIndex)) {
                searchPost.module = null;
            } else {
                searchPost.module = cursor.getString(moduleIndex);
            }
            if (cursor.isNull(playerIndex)) {
                searchPost.player = null;
            } else {
                searchPost.player = cursor.getString(playerIndex);
            }
            if (cursor.isNull(titleIndex)) {
                searchPost.title = null;
            } else {
                searchPost.title = cursor.getString(titleIndex);
            }
            if (cursor.isNull(dateIndex)) {
                searchPost.date = null;
            } else {
                searchPost.date = cursor.getString(dateIndex);
            }
            // dateMillis has no null branch: it is read as a long, while date beside it is text.
            searchPost.dateMillis = cursor.getLong(dateMillisIndex);
            // Every text column from here to badge3 follows the same isNull-then-getString
            // pattern.
            if (cursor.isNull(contentIndex)) {
                searchPost.content = null;
            } else {
                searchPost.content = cursor.getString(contentIndex);
            }
            if (cursor.isNull(formatIndex)) {
                searchPost.format = null;
            } else {
                searchPost.format = cursor.getString(formatIndex);
            }
            if (cursor.isNull(durationIndex)) {
                searchPost.duration = null;
            } else {
                searchPost.duration = cursor.getString(durationIndex);
            }
            if (cursor.isNull(posterIndex)) {
                searchPost.poster = null;
            } else {
                searchPost.poster = cursor.getString(posterIndex);
            }
            if (cursor.isNull(thumbIndex)) {
                searchPost.thumb = null;
            } else {
                searchPost.thumb = cursor.getString(thumbIndex);
            }
            if (cursor.isNull(thumbFullIndex)) {
                searchPost.thumbFull = null;
            } else {
                searchPost.thumbFull = cursor.getString(thumbFullIndex);
            }
            if (cursor.isNull(streamDataIndex)) {
                searchPost.streamData = null;
            } else {
                searchPost.streamData = cursor.getString(streamDataIndex);
            }
            if (cursor.isNull(urlIndex)) {
                searchPost.url = null;
            } else {
                searchPost.url = cursor.getString(urlIndex);
            }
            if (cursor.isNull(categoriesIndex)) {
                searchPost.categories = null;
            } else {
                searchPost.categories = cursor.getString(categoriesIndex);
            }
            if (cursor.isNull(tagsIndex)) {
                searchPost.tags = null;
            } else {
                searchPost.tags = cursor.getString(tagsIndex);
            }
            if (cursor.isNull(badge1Index)) {
                searchPost.badge1 = null;
            } else {
                searchPost.badge1 = cursor.getString(badge1Index);
            }
            if (cursor.isNull(badge2Index)) {
                searchPost.badge2 = null;
            } else {
                searchPost.badge2 = cursor.getString(badge2Index);
            }
            if (cursor.isNull(badge3Index)) {
                searchPost.badge3 = null;
            } else {
                searchPost.badge3 = cursor.getString(badge3Index);
            }
            // timestamp is read as a long, and the record is added only after all 20 fields are
            // set.
            searchPost.timestamp = cursor.getLong(timestampIndex);
            arrayList.add(searchPost);
        }
        // List order matches the order in which the query delivered the rows.
        return arrayList;
    }
}
