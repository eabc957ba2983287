/*
 * Turns cursor rows into SavedPost objects for the source created by SavedPostsDataSourceFactory.
 * The constructor forwards the database, query and table names to e4.a_2, and d(Cursor) maps the
 * rows of whatever cursor it receives. The 20 columns and their null handling mirror the parameter
 * order of SavedPostInsertAdapter and SavedPostUpdateAdapter, so adding a column means changing
 * the binders and this mapper together.
 */
package app.posts;

import android.database.Cursor;

import model.SavedPost;

import java.util.ArrayList;

public final class SavedPostsMapper extends e4.a_2<SavedPost> {
    /**
     * Reading starts from the cursor's current position because moveToNext runs before each row. A
     * cursor that has not yet been moved yields every row. The method leaves the cursor open.
     */
    @Override
    public final ArrayList d(Cursor cursor) {
        // Column positions are found by name once, before the loop, and reused for every row.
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
        // Capacity equals the row count; zero rows give an empty list rather than null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // A new app.model.PostRecordD per row, used through the SavedPost type.
            SavedPost savedPost = new app.model.PostRecordD();
            // isNull is checked first for each text column, so a SQL NULL maps to a null field.
            if (cursor.isNull(postIdIndex)) {
                savedPost.postId = null;
            } else {
                savedPost.postId = cursor.getString(postIdIndex);
            }
            if (cursor.isNull(moduleIndex)) {
                savedPost.module = null;
            } else {
                savedPost.module = cursor.getString(moduleIndex);
            }
            if (cursor.isNull(playerIndex)) {
                savedPost.player = null;
            } else {
                savedPost.player = cursor.getString(playerIndex);
            }
            if (cursor.isNull(titleIndex)) {
                savedPost.title = null;
            } else {
                savedPost.title = cursor.getString(titleIndex);
            }
            if (cursor.isNull(dateIndex)) {
                savedPost.date = null;
            } else {
                savedPost.date = cursor.getString(dateIndex);
            }
            // dateMillis, and timestamp at the end, are read with getLong without an isNull check.
            savedPost.dateMillis = cursor.getLong(dateMillisIndex);
            if (cursor.isNull(contentIndex)) {
                savedPost.content = null;
            } else {
                savedPost.content = cursor.getString(contentIndex);
            }
            if (cursor.isNull(formatIndex)) {
                savedPost.format = null;
            } else {
                savedPost.format = cursor.getString(formatIndex);
            }
            if (cursor.isNull(durationIndex)) {
                savedPost.duration = null;
            } else {
                savedPost.duration = cursor.getString(durationIndex);
            }
            if (cursor.isNull(posterIndex)) {
                savedPost.poster = null;
            } else {
                savedPost.poster = cursor.getString(posterIndex);
            }
            if (cursor.isNull(thumbIndex)) {
                savedPost.thumb = null;
            } else {
                savedPost.thumb = cursor.getString(thumbIndex);
            }
            if (cursor.isNull(thumbFullIndex)) {
                savedPost.thumbFull = null;
            } else {
                savedPost.thumbFull = cursor.getString(thumbFullIndex);
            }
            if (cursor.isNull(streamDataIndex)) {
                savedPost.streamData = null;
            } else {
                savedPost.streamData = cursor.getString(streamDataIndex);
            }
            if (cursor.isNull(urlIndex)) {
                savedPost.url = null;
            } else {
                savedPost.url = cursor.getString(urlIndex);
            }
            if (cursor.isNull(categoriesIndex)) {
                savedPost.categories = null;
            } else {
                savedPost.categories = cursor.getString(categoriesIndex);
            }
            if (cursor.isNull(tagsIndex)) {
                savedPost.tags = null;
            } else {
                savedPost.tags = cursor.getString(tagsIndex);
            }
            if (cursor.isNull(badge1Index)) {
                savedPost.badge1 = null;
            } else {
                savedPost.badge1 = cursor.getString(badge1Index);
            }
            if (cursor.isNull(badge2Index)) {
                savedPost.badge2 = null;
            } else {
                savedPost.badge2 = cursor.getString(badge2Index);
            }
            if (cursor.isNull(badge3Index)) {
                savedPost.badge3 = null;
            } else {
                savedPost.badge3 = cursor.getString(badge3Index);
            }
            savedPost.timestamp = cursor.getLong(timestampIndex);
            arrayList.add(savedPost);
        }
        // The list keeps the cursor's row order.
        return arrayList;
    }

    /**
     * Forwards everything to e4.a_2 together with the fixed arguments false and true.
     */
    public SavedPostsMapper(c4.p_2 database, c4.r_2 roomSQLiteQuery, String... tables) {
        super(database, roomSQLiteQuery, false, true, tables);
    }
}
