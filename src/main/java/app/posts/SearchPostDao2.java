/*
 * Reads and writes mav_post_search rows for SearchPostDao over one AppDatabase. One insert adapter
 * and one clear statement are built in the constructor and reused by every call.
 * getSearchPostsFactory wraps a query with no placeholders in a PostSearchDataSourceFactory, while
 * findSearchPosts runs its query at once and maps each row to a PostRecordE by column name. The
 * two writes call b() first and c() before their try block, run q() only after the work returns,
 * and run g() in a finally block.
 */
package app.posts;

import android.database.Cursor;

import androidx.activity.q;
import app.model.PostRecordE;
import c4.p_2;
import c4.r_2;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import sqlite.f_2;
import tf.a_2;

import java.util.ArrayList;

public final class SearchPostDao2 implements SearchPostDao {
    public final p_2 database;
    public final PostSearchInsertionAdapter insertAdapter;
    public final ClearSearchPostsStatement clearStatement;

    /**
     * Both helpers share the DAO's AppDatabase. They are created once here and reused by every
     * insert and clear call.
     */
    public SearchPostDao2(final AppDatabase appDatabase) {
        database = appDatabase;
        insertAdapter = new PostSearchInsertionAdapter(appDatabase);
        clearStatement = new ClearSearchPostsStatement(appDatabase);
    }

    /**
     * Builds its query with room.RoomSqlQuery.acquire, not r_2.c as findSearchPosts does; the
     * first argument is 0, matching the SQL's lack of any ?. Rows are ordered only by timestamp
     * ascending, and the factory receives this DAO along with the query.
     */
    @Override
    public PostSearchDataSourceFactory getSearchPostsFactory() {
        final room.RoomSqlQuery query = room.RoomSqlQuery.acquire(
                0,
                "SELECT * FROM mav_post_search ORDER BY timestamp ASC");
        return new PostSearchDataSourceFactory(this, query);
    }

    /**
     * Returns insertAdapter.j(posts) as-is. q() runs only if j returns, and g() runs whether it
     * returns or throws.
     */
    @Override
    public a_2 insertSearchPosts(final ArrayList posts) {
        database.b();
        database.c();
        try {
            final a_2 ids = insertAdapter.j(posts);
            database.q();
            return ids;
        } finally {
            database.g();
        }
    }

    /**
     * Takes a statement from clearStatement and runs r() with nothing passed to it. In the finally
     * block it calls g() and then gives the same statement back through clearStatement.c.
     */
    @Override
    public void deleteAllSearchPosts() {
        database.b();
        final f_2 acquire = clearStatement.a();
        database.c();
        try {
            acquire.r();
            database.q();
        } finally {
            database.g();
            clearStatement.c(acquire);
        }
    }

    /**
     * Returns up to limit rows whose format is exactly 'audio' or 'video'. Unlike PostDao2, the
     * ordering uses timestamp alone, so SQLite may return rows with equal timestamps in any order.
     * A negative limit means no limit, and 0 yields an empty list.
     */
    @Override
    public ArrayList findSearchPosts(final int limit) {
        final r_2 query = r_2.c(
                1,
                "SELECT * FROM mav_post_search WHERE format = 'audio' OR format = 'video' ORDER BY timestamp ASC LIMIT ?");
        // limit goes to position 1, the single ? in the SQL.
        query.A(1, limit);
        database.b();
        final Cursor cursor = d3_2.H(
                database,
                query,
                false);
        try {
            // No id column is looked up, since PostRecordE rows start at postId. Each name lookup
            // happens once, and the int it gives is used as the cursor position for every row.
            final int postIdIndex = q.x(
                    cursor,
                    "postId");
            final int moduleIndex = q.x(
                    cursor,
                    "module");
            final int playerIndex = q.x(
                    cursor,
                    "player");
            final int titleIndex = q.x(
                    cursor,
                    "title");
            final int dateIndex = q.x(
                    cursor,
                    "date");
            final int dateMillisIndex = q.x(
                    cursor,
                    "dateMillis");
            final int contentIndex = q.x(
                    cursor,
                    "content");
            final int formatIndex = q.x(
                    cursor,
                    "format");
            final int durationIndex = q.x(
                    cursor,
                    "duration");
            final int posterIndex = q.x(
                    cursor,
                    "poster");
            final int thumbIndex = q.x(
                    cursor,
                    "thumb");
            final int thumbFullIndex = q.x(
                    cursor,
                    "thumbFull");
            final int streamDataIndex = q.x(
                    cursor,
                    "streamData");
            final int urlIndex = q.x(
                    cursor,
                    "url");
            final int categoriesIndex = q.x(
                    cursor,
                    "categories");
            final int tagsIndex = q.x(
                    cursor,
                    "tags");
            final int badge1Index = q.x(
                    cursor,
                    "badge1");
            final int badge2Index = q.x(
                    cursor,
                    "badge2");
            final int badge3Index = q.x(
                    cursor,
                    "badge3");
            final int timestampIndex = q.x(
                    cursor,
                    "timestamp");
            // Presized to the row count, so an empty result returns an empty list.
            final ArrayList posts = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final PostRecordE postRecord = new PostRecordE();
                // String columns become Java null when the cell is SQL NULL. dateMillis and
                // timestamp are read with getLong and have no null check.
                if (cursor.isNull(postIdIndex)) {
                    postRecord.postId = null;
                } else {
                    postRecord.postId = cursor.getString(postIdIndex);
                }
                if (cursor.isNull(moduleIndex)) {
                    postRecord.module = null;
                } else {
                    postRecord.module = cursor.getString(moduleIndex);
                }
                if (cursor.isNull(playerIndex)) {
                    postRecord.player = null;
                } else {
                    postRecord.player = cursor.getString(playerIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    postRecord.title = null;
                } else {
                    postRecord.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    postRecord.date = null;
                } else {
                    postRecord.date = cursor.getString(dateIndex);
                }
                postRecord.dateMillis = cursor.getLong(dateMillisIndex);
                if (cursor.isNull(contentIndex)) {
                    postRecord.content = null;
                } else {
                    postRecord.content = cursor.getString(contentIndex);
                }
                if (cursor.isNull(formatIndex)) {
                    postRecord.format = null;
                } else {
                    postRecord.format = cursor.getString(formatIndex);
                }
                if (cursor.isNull(durationIndex)) {
                    postRecord.duration = null;
                } else {
                    postRecord.duration = cursor.getString(durationIndex);
                }
                if (cursor.isNull(posterIndex)) {
                    postRecord.poster = null;
                } else {
                    postRecord.poster = cursor.getString(posterIndex);
                }
                if (cursor.isNull(thumbIndex)) {
                    postRecord.thumb = null;
                } else {
                    postRecord.thumb = cursor.getString(thumbIndex);
                }
                if (cursor.isNull(thumbFullIndex)) {
                    postRecord.thumbFull = null;
                } else {
                    postRecord.thumbFull = cursor.getString(thumbFullIndex);
                }
                if (cursor.isNull(streamDataIndex)) {
                    postRecord.streamData = null;
                } else {
                    postRecord.streamData = cursor.getString(streamDataIndex);
                }
                if (cursor.isNull(urlIndex)) {
                    postRecord.url = null;
                } else {
                    postRecord.url = cursor.getString(urlIndex);
                }
                if (cursor.isNull(categoriesIndex)) {
                    postRecord.categories = null;
                } else {
                    postRecord.categories = cursor.getString(categoriesIndex);
                }
                if (cursor.isNull(tagsIndex)) {
                    postRecord.tags = null;
                } else {
                    postRecord.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(badge1Index)) {
                    postRecord.badge1 = null;
                } else {
                    postRecord.badge1 = cursor.getString(badge1Index);
                }
                if (cursor.isNull(badge2Index)) {
                    postRecord.badge2 = null;
                } else {
                    postRecord.badge2 = cursor.getString(badge2Index);
                }
                if (cursor.isNull(badge3Index)) {
                    postRecord.badge3 = null;
                } else {
                    postRecord.badge3 = cursor.getString(badge3Index);
                }
                postRecord.timestamp = cursor.getLong(timestampIndex);
                posts.add(postRecord);
            }
            return posts;
        } finally {
            // The cursor is closed and then query.l() is called, on success and on any throw
            // inside the try.
            cursor.close();
            query.l();
        }
    }
}
