/*
 * Reads and writes mav_post rows for the PostDao interface on top of one AppDatabase. That
 * database is kept in the database field and shared by every method, along with one insert
 * adapter, one update adapter and one delete statement built in the constructor. Reads either hand
 * a prepared query to ModulePostsFactory for paging or run it at once, turning each cursor row
 * into a PostRecordA by column name. Writes call b() first and c() before their try block, run q()
 * only once the adapter or statement work returns, and run g() in a finally block. Cursors and
 * queries are released in finally blocks, so a throw while mapping rows still reaches them.
 */
package app.posts;

import android.database.Cursor;

import androidx.activity.q;
import app.model.PostRecordA;
import c4.p_2;
import c4.r_2;
import c4.v_2;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import sqlite.f_2;
import tf.a_2;

import java.util.ArrayList;
import java.util.List;

public final class PostDao2 implements PostDao {
    /**
     * Held as the general p_2 type. The constructor stores the AppDatabase here, and
     * ModulePostsFactory reads it through the DAO to build its paging source.
     */
    public final p_2 database;
    /**
     * Used only by insertPosts, which returns the result of its j(list) call unchanged.
     */
    public final PostInsertionAdapter insertAdapter;
    /**
     * Built from a PostDeletionAdapter; updatePosts is its only caller in this class.
     */
    public final PostDeletionAdapter updateAdapter;
    /**
     * Used only by deletePostsByModuleId. That method takes a statement from it with a() and gives
     * the same one back with c(statement).
     */
    public final DeletePostsByModuleStatement deleteStatement;

    /**
     * All three helpers get the same AppDatabase object as the DAO, so the writes made through
     * them and the reads made here go through one database.
     */
    public PostDao2(final AppDatabase appDatabase) {
        this.database = appDatabase;
        insertAdapter = new PostInsertionAdapter(appDatabase);
        this.updateAdapter = new PostDeletionAdapter(appDatabase);
        deleteStatement = new DeletePostsByModuleStatement(appDatabase);
    }

    /**
     * Runs no SQL itself. It passes moduleId to query.A at position 1, the one ? in the SQL, and
     * wraps the query in a ModulePostsFactory, whose a() later makes each paging source from this
     * same query object.
     */
    @Override
    public ModulePostsFactory getPostsPagingSource(final int moduleId) {
        // The first argument to r_2.c matches the number of ? placeholders in the SQL: 1 here, 0
        // in getAllPosts. The LEFT JOIN adds no columns, since only mav_post.* is selected, and
        // the WHERE on mav_post.mavModuleId keeps only that module's posts. Rows come by timestamp
        // ascending, with date descending breaking ties: (t=1), then (t=2, date B), then (t=2,
        // date A) when B sorts above A.
        final r_2 query = r_2.c(
                1,
                 "SELECT mav_post.* FROM mav_post LEFT JOIN mav_module ON (mav_post.mavModuleId = mav_module.id) WHERE (mav_post.mavModuleId = ?) ORDER BY mav_post.timestamp ASC, mav_post.date DESC");
        query.A(1, moduleId);
        // The DAO itself is passed so the factory can reach its database field.
        return new ModulePostsFactory(this, query);
    }

    /**
     * Returns the int from updateAdapter.f(posts). q() is reached only when f returns, so a throw
     * from f skips q() but still runs g() in the finally block. An empty list is handed to f like
     * any other.
     */
    @Override
    public int updatePosts(final List<PostRecordA> posts) {
        this.database.b();
        this.database.c();
        try {
            final int count = this.updateAdapter.f(posts);
            this.database.q();
            return count + 0;
        } finally {
            this.database.g();
        }
    }

    /**
     * Returns up to limit posts from any module whose format is exactly 'audio' or 'video',
     * ordered by timestamp ascending and then date descending.
     */
    @Override
    public ArrayList findPostsByModuleId(final int limit) {
        // SQLite's = on text is case-sensitive by default, so 'Audio' and a NULL format are both
        // left out. SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows, so limit -1
        // returns every audio and video post and 0 returns an empty list.
        final r_2 query = r_2.c(
                1,
                "SELECT * FROM mav_post WHERE format = 'audio' OR format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?");
        query.A(1, limit);
        this.database.b();
        final Cursor cursor = d3_2.H(
                this.database,
                query,
                false);
        // Everything after the cursor is opened runs inside this try. The cursor is therefore
        // closed and query.l() called whether mapping succeeds or throws.
        try {
            // Each column is looked up by name once, before the loop. The int each lookup gives is
            // then used as the cursor position for every row, so the order of columns in SELECT *
            // does not matter.
            final int idIndex = q.x(
                    cursor,
                    "id");
            final int postIdIndex = q.x(
                    cursor,
                    "postId");
            final int mavModuleIdIndex = q.x(
                    cursor,
                    "mavModuleId");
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
            // Sized from the cursor's row count. With no matching rows the loop never runs, and an
            // empty list, not null, is returned.
            final ArrayList posts = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A fresh PostRecordA is made for each row. Each string column becomes Java null
                // when the cell is SQL NULL, checked with isNull before getString.
                final PostRecordA postRecord = new PostRecordA();
                // id, mavModuleId, dateMillis and timestamp are read with getInt or getLong and
                // have no isNull check, unlike the string columns.
                postRecord.id = cursor.getInt(idIndex);
                if (cursor.isNull(postIdIndex)) {
                    postRecord.postId = null;
                } else {
                    postRecord.postId = cursor.getString(postIdIndex);
                }
                postRecord.mavModuleId = cursor.getInt(mavModuleIdIndex);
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
            // The cursor is closed before query.l(), in that order, on both the normal path and
            // the exception path.
            cursor.close();
            query.l();
        }
    }

    /**
     * Returns whatever insertAdapter.j(posts) gives, typed as a_2, without looking at it. As in
     * updatePosts, q() runs only when j returns, and g() runs in every case.
     */
    @Override
    public a_2 insertPosts(final ArrayList posts) {
        this.database.b();
        this.database.c();
        try {
            final a_2 ids = this.insertAdapter.j(posts);
            this.database.q();
            return ids;
        } finally {
            this.database.g();
        }
    }

    /**
     * Uses the same row mapping as findPostsByModuleId but has no WHERE and no LIMIT, so it
     * returns every mav_post row in timestamp-then-date order. A column added to PostRecordA has
     * to be read in both loops.
     */
    @Override
    public ArrayList getAllPosts() {
        // The SQL has no placeholders, so r_2.c gets 0 and no value is passed to query.A before
        // the cursor is opened.
        final r_2 query = r_2.c(
                0,
                "SELECT * FROM mav_post ORDER BY timestamp ASC, date DESC");
        this.database.b();
        final Cursor cursor = d3_2.H(
                this.database,
                query,
                false);
        try {
            final int idIndex = q.x(
                    cursor,
                    "id");
            final int postIdIndex = q.x(
                    cursor,
                    "postId");
            final int mavModuleIdIndex = q.x(
                    cursor,
                    "mavModuleId");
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
            // As in findPostsByModuleId, an empty table gives an empty list.
            final ArrayList posts = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final PostRecordA postRecord = new PostRecordA();
                postRecord.id = cursor.getInt(idIndex);
                if (cursor.isNull(postIdIndex)) {
                    postRecord.postId = null;
                } else {
                    postRecord.postId = cursor.getString(postIdIndex);
                }
                postRecord.mavModuleId = cursor.getInt(mavModuleIdIndex);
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
            cursor.close();
            query.l();
        }
    }

    /**
     * Takes a statement from deleteStatement, passes moduleId to it at position 1, and then runs
     * r() between c() and q(). The finally block runs g() and then hands the same statement back
     * through deleteStatement.c, whether r() succeeds or throws.
     */
    @Override
    public void deletePostsByModuleId(final int moduleId) {
        this.database.b();
        // Held through the v_2 type, which is all this method needs for a() and c(statement).
        final v_2 deleteStatement = this.deleteStatement;
        final f_2 statement = deleteStatement.a();
        statement.A(1, moduleId);
        this.database.c();
        try {
            statement.r();
            this.database.q();
        } finally {
            this.database.g();
            deleteStatement.c(statement);
        }
    }
}
