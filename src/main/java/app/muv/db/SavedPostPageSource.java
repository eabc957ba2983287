/*
 * Turns rows from the muv_post_saved query into SavedPost objects for paged loading. The
 * constructor only forwards the database, the query, two fixed flags and the table names to the
 * e4.a_2 base class, so d(Cursor) holds all of the mapping logic. d reads every column by name and
 * copies it into a new post. It then calls toShortNames() on the filled post and collects the
 * results in cursor order.
 */
package app.muv.db;

import android.database.Cursor;

import java.util.ArrayList;

import dd.SavedPost;

public final class SavedPostPageSource extends e4.a_2<SavedPost> {
    /**
     * strArr is forwarded as given; SavedPostDataSourceFactory passes the single name
     * muv_post_saved.
     */
    public SavedPostPageSource(c4.p_2 database, c4.r_2 roomSqlQuery, String... strArr) {
        super(database, roomSqlQuery, false, true, strArr);
    }

    // Maps each cursor row to a saved post.
    @Override
    public ArrayList d(Cursor cursor) {
        // Indices are found by name once per call, so the mapping works whatever column order the
        // cursor has.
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
        // The list is sized to cursor.getCount(); an empty cursor gives an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext() starts from the cursor's current position. This method neither rewinds nor
        // closes the cursor, so a cursor already moved past some rows yields only the remaining
        // ones, while a fresh cursor, which sits before the first row, yields all of them.
        while (cursor.moveToNext()) {
            SavedPost savedPost = new posts.SavedPost();
            // SQL NULL in a text column becomes a Java null; the same isNull-then-getString
            // pattern covers all eighteen string columns.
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
            // dateMillis and timestamp are the only columns read with getLong and no isNull check.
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
            ((posts.SavedPost) savedPost).toShortNames();
            // toShortNames() has already run on this post, after every column was copied, so each
            // post in the list has been through that step.
            arrayList.add(savedPost);
        }
        return arrayList;
    }
}
