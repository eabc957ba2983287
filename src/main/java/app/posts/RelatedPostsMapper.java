/*
 * Turns cursor rows of mav_post_related into RelatedPost objects for the source that
 * RelatedPostsDataSourceFactory creates. The database, the bound query and the table names reach
 * the base class e4.a_2 through the constructor; d(Cursor) then maps whatever rows the cursor it
 * is handed holds. The mapping matches getRelatedPosts in RelatedPostDaoImpl field for field,
 * including the PostRecordC instances and the null handling, so a column change has to be made in
 * both.
 */
package app.posts;

import android.database.Cursor;

import model.RelatedPost;

import java.util.ArrayList;

public final class RelatedPostsMapper extends e4.a_2<RelatedPost> {
    /**
     * Starts at the cursor's current position. moveToNext advances before each row is read, so a
     * cursor that has not yet been moved yields all its rows, while rows already passed are
     * skipped. The cursor is not closed here.
     */
    @Override
    public final ArrayList d(Cursor cursor) {
        // The 20 column positions are looked up by name once, then used for every row.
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
        // Capacity is the cursor's row count; with no rows the result is an empty list, never
        // null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // Each row gets a fresh app.model.PostRecordC, held through the RelatedPost type.
            RelatedPost relatedPost = new app.model.PostRecordC();
            // String columns go through isNull first, so a SQL NULL becomes a null field.
            if (cursor.isNull(postIdIndex)) {
                relatedPost.postId = null;
            } else {
                relatedPost.postId = cursor.getString(postIdIndex);
            }
            if (cursor.isNull(moduleIndex)) {
                relatedPost.module = null;
            } else {
                relatedPost.module = cursor.getString(moduleIndex);
            }
            if (cursor.isNull(playerIndex)) {
                relatedPost.player = null;
            } else {
                relatedPost.player = cursor.getString(playerIndex);
            }
            if (cursor.isNull(titleIndex)) {
                relatedPost.title = null;
            } else {
                relatedPost.title = cursor.getString(titleIndex);
            }
            if (cursor.isNull(dateIndex)) {
                relatedPost.date = null;
            } else {
                relatedPost.date = cursor.getString(dateIndex);
            }
            // The two numeric columns, dateMillis here and timestamp at the end, are read with
            // getLong and skip the isNull check.
            relatedPost.dateMillis = cursor.getLong(dateMillisIndex);
            if (cursor.isNull(contentIndex)) {
                relatedPost.content = null;
            } else {
                relatedPost.content = cursor.getString(contentIndex);
            }
            if (cursor.isNull(formatIndex)) {
                relatedPost.format = null;
            } else {
                relatedPost.format = cursor.getString(formatIndex);
            }
            if (cursor.isNull(durationIndex)) {
                relatedPost.duration = null;
            } else {
                relatedPost.duration = cursor.getString(durationIndex);
            }
            if (cursor.isNull(posterIndex)) {
                relatedPost.poster = null;
            } else {
                relatedPost.poster = cursor.getString(posterIndex);
            }
            if (cursor.isNull(thumbIndex)) {
                relatedPost.thumb = null;
            } else {
                relatedPost.thumb = cursor.getString(thumbIndex);
            }
            if (cursor.isNull(thumbFullIndex)) {
                relatedPost.thumbFull = null;
            } else {
                relatedPost.thumbFull = cursor.getString(thumbFullIndex);
            }
            if (cursor.isNull(streamDataIndex)) {
                relatedPost.streamData = null;
            } else {
                relatedPost.streamData = cursor.getString(streamDataIndex);
            }
            if (cursor.isNull(urlIndex)) {
                relatedPost.url = null;
            } else {
                relatedPost.url = cursor.getString(urlIndex);
            }
            if (cursor.isNull(categoriesIndex)) {
                relatedPost.categories = null;
            } else {
                relatedPost.categories = cursor.getString(categoriesIndex);
            }
            if (cursor.isNull(tagsIndex)) {
                relatedPost.tags = null;
            } else {
                relatedPost.tags = cursor.getString(tagsIndex);
            }
            if (cursor.isNull(badge1Index)) {
                relatedPost.badge1 = null;
            } else {
                relatedPost.badge1 = cursor.getString(badge1Index);
            }
            if (cursor.isNull(badge2Index)) {
                relatedPost.badge2 = null;
            } else {
                relatedPost.badge2 = cursor.getString(badge2Index);
            }
            if (cursor.isNull(badge3Index)) {
                relatedPost.badge3 = null;
            } else {
                relatedPost.badge3 = cursor.getString(badge3Index);
            }
            relatedPost.timestamp = cursor.getLong(timestampIndex);
            arrayList.add(relatedPost);
        }
        // Rows keep the cursor's order; with the query from buildRelatedQuery that is timestamp
        // ascending, then date descending.
        return arrayList;
    }

    /**
     * The database, query and table names pass straight through to e4.a_2 together with the fixed
     * values false and true.
     */
    public RelatedPostsMapper(c4.p_2 database, c4.r_2 roomSQLiteQuery, String... tables) {
        super(database, roomSQLiteQuery, false, true, tables);
    }
}
