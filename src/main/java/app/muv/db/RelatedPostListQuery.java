/*
 * Turns a Cursor over muv_post_related rows into a list of MuvRelatedPost objects for the base
 * class a_2. The constructor forwards the database, the statement and the table names to a_2 with
 * the flags false and true. d() looks each of the twenty columns up by name once, then walks the
 * cursor and copies every row into a new post.
 */
package app.muv.db;

import android.database.Cursor;

import androidx.activity.q;

import c4.p_2;
import c4.r_2;
import e4.a_2;
import entity.MuvRelatedPost;

import java.util.ArrayList;

public final class RelatedPostListQuery extends a_2<MuvRelatedPost> {
    /**
     * Both parameters are named sourceQuery, but the first is the p_2 database and the second the
     * r_2 statement; RelatedPostDataSourceFactory passes database.database and its stored query in
     * that order.
     */
    public RelatedPostListQuery(p_2 sourceQuery, r_2 sourceQuery2, String... strArr) {
        super(sourceQuery, sourceQuery2, false, true, strArr);
    }

    @Override
    public final ArrayList d(Cursor cursor) {
        // Indexes are resolved by column name once per call, so the mapping does not depend on the
        // column order the SELECT returns.
        int postId = q.x(cursor, "postId");
        int module = q.x(cursor, "module");
        int player = q.x(cursor, "player");
        int title = q.x(cursor, "title");
        int date = q.x(cursor, "date");
        int dateMillis = q.x(cursor, "dateMillis");
        int content = q.x(cursor, "content");
        int format = q.x(cursor, "format");
        int duration = q.x(cursor, "duration");
        int poster = q.x(cursor, "poster");
        int thumb = q.x(cursor, "thumb");
        int thumbFull = q.x(cursor, "thumbFull");
        int streamData = q.x(cursor, "streamData");
        int url = q.x(cursor, "url");
        int categories = q.x(cursor, "categories");
        int tags = q.x(cursor, "tags");
        int badge1 = q.x(cursor, "badge1");
        int badge2 = q.x(cursor, "badge2");
        int badge3 = q.x(cursor, "badge3");
        int timestamp = q.x(cursor, "timestamp");
        // Capacity is taken from getCount(); an empty cursor yields an empty list, not null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext advances from the cursor's current position, so rows already passed before
        // d() is called are not revisited.
        while (cursor.moveToNext()) {
            MuvRelatedPost post = new posts.MuvRelatedPost();
            // Each text column is tested with isNull, so a SQL NULL is stored as Java null; the
            // same check guards every String field below.
            if (cursor.isNull(postId)) {
                post.postId = null;
            } else {
                post.postId = cursor.getString(postId);
            }
            if (cursor.isNull(module)) {
                post.module = null;
            } else {
                post.module = cursor.getString(module);
            }
            if (cursor.isNull(player)) {
                post.player = null;
            } else {
                post.player = cursor.getString(player);
            }
            if (cursor.isNull(title)) {
                post.title = null;
            } else {
                post.title = cursor.getString(title);
            }
            if (cursor.isNull(date)) {
                post.date = null;
            } else {
                post.date = cursor.getString(date);
            }
            // dateMillis, and timestamp at the end, are read with getLong and no null check.
            post.dateMillis = cursor.getLong(dateMillis);
            if (cursor.isNull(content)) {
                post.content = null;
            } else {
                post.content = cursor.getString(content);
            }
            if (cursor.isNull(format)) {
                post.format = null;
            } else {
                post.format = cursor.getString(format);
            }
            if (cursor.isNull(duration)) {
                post.duration = null;
            } else {
                post.duration = cursor.getString(duration);
            }
            if (cursor.isNull(poster)) {
                post.poster = null;
            } else {
                post.poster = cursor.getString(poster);
            }
            if (cursor.isNull(thumb)) {
                post.thumb = null;
            } else {
                post.thumb = cursor.getString(thumb);
            }
            if (cursor.isNull(thumbFull)) {
                post.thumbFull = null;
            } else {
                post.thumbFull = cursor.getString(thumbFull);
            }
            if (cursor.isNull(streamData)) {
                post.streamData = null;
            } else {
                post.streamData = cursor.getString(streamData);
            }
            if (cursor.isNull(url)) {
                post.url = null;
            } else {
                post.url = cursor.getString(url);
            }
            if (cursor.isNull(categories)) {
                post.categories = null;
            } else {
                post.categories = cursor.getString(categories);
            }
            if (cursor.isNull(tags)) {
                post.tags = null;
            } else {
                post.tags = cursor.getString(tags);
            }
            if (cursor.isNull(badge1)) {
                post.badge1 = null;
            } else {
                post.badge1 = cursor.getString(badge1);
            }
            if (cursor.isNull(badge2)) {
                post.badge2 = null;
            } else {
                post.badge2 = cursor.getString(badge2);
            }
            if (cursor.isNull(badge3)) {
                post.badge3 = null;
            } else {
                post.badge3 = cursor.getString(badge3);
            }
            post.timestamp = cursor.getLong(timestamp);
            // Rows are appended in cursor order, so the list keeps whatever ORDER BY the query
            // used.
            arrayList.add(post);
        }
        // The list is returned as a raw ArrayList, so its MuvRelatedPost elements carry no generic
        // type check for callers.
        return arrayList;
    }
}
