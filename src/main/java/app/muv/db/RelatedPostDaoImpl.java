/*
 * Stores and reads related posts in the muv_post_related table through one shared database object.
 * The constructor builds two helpers from that same database: an insertion adapter for batches of
 * posts and a reusable delete statement that clears the table. Both read methods use the same SQL
 * text. getRelatedPosts runs it at once and copies every row into a MuvRelatedPost.
 * pagedRelatedPostsFor only binds it and hands it, together with this DAO, to a
 * RelatedPostDataSourceFactory. The three methods that touch the database directly call
 * database.b() before anything else.
 */
package app.muv.db;

import android.database.Cursor;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

import dd.MuvRelatedPost;

public final class RelatedPostDaoImpl implements RelatedPostDao {
    /**
     * This is the AppDatabase passed to the constructor, the same one both helpers are built from,
     * so every statement here runs against one database.
     */
    public final c4.p_2 database;

    public final RelatedPostInsertionAdapter insertionAdapter;

    /**
     * Shared across clearRelatedPosts calls: each call takes its statement through a() and passes
     * it to c(...) when finished.
     */
    public final RelatedPostDeleteAllStatement deleteAllStatement;

    public RelatedPostDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new RelatedPostInsertionAdapter(appDatabase);
        this.deleteAllStatement = new RelatedPostDeleteAllStatement(appDatabase);
    }

    // Inserts all posts in one transaction and returns the result of the insertion adapter.
    @Override
    public tf.a_2 insertRelatedPosts(ArrayList arrayList) {
        // b() runs before c(), and the try opens only after c() returns, so the finally calls g()
        // only after c() has been called.
        this.database.b();
        this.database.c();
        try {
            tf.a_2 ids = this.insertionAdapter.j(arrayList);
            // q() is reached only when j() returns without throwing; on an exception the finally
            // still runs g(), q() is skipped and the exception goes to the caller.
            this.database.q();
            return ids;
        } finally {
            this.database.g();
        }
    }

    /**
     * Builds and binds the same SQL as getRelatedPosts but executes nothing itself, so a null
     * argument is handled the same way in both methods.
     */
    @Override
    public RelatedPostDataSourceFactory pagedRelatedPostsFor(String str) {
        // The subquery selects rows whose postId equals the argument, so NOT IN drops exactly
        // those. With rows "a", "b", "c" and argument "b", the result is "a" and "c". Rows sort by
        // timestamp ascending, and rows with equal timestamps sort by the date text descending.
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM muv_post_related WHERE postId NOT IN (SELECT postId FROM muv_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        // When the parameter is SQL NULL, postId = ? is never true, the subquery is empty, and NOT
        // IN keeps every row.
        if (str == null) {
            query.R(1);
        } else {
            query.o(1, str);
        }
        return new RelatedPostDataSourceFactory(this, query);
    }

    /**
     * Runs the query synchronously and returns the whole result as a list. An empty table, or a
     * table whose rows all match the argument, gives an empty list, not null.
     */
    @Override
    public ArrayList getRelatedPosts(String str) {
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM muv_post_related WHERE postId NOT IN (SELECT postId FROM muv_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        if (str == null) {
            query.R(1);
        } else {
            query.o(1, str);
        }
        this.database.b();
        Cursor cursor = d3_2.H(this.database, query, false);
        try {
            // Indices are looked up by name once, before the loop, so the mapping does not depend
            // on the column order that SELECT * returns.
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
            // The list is pre-sized to the row count; with zero rows the loop body never runs.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MuvRelatedPost muvRelatedPost = new posts.MuvRelatedPost();
                // Each text column is checked with isNull so SQL NULL stays a Java null; the
                // pattern repeats for every string field below, while dateMillis and timestamp are
                // read with getLong and no check.
                if (cursor.isNull(postIdIndex)) {
                    muvRelatedPost.postId = null;
                } else {
                    muvRelatedPost.postId = cursor.getString(postIdIndex);
                }
                if (cursor.isNull(moduleIndex)) {
                    muvRelatedPost.module = null;
                } else {
                    muvRelatedPost.module = cursor.getString(moduleIndex);
                }
                if (cursor.isNull(playerIndex)) {
                    muvRelatedPost.player = null;
                } else {
                    muvRelatedPost.player = cursor.getString(playerIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    muvRelatedPost.title = null;
                } else {
                    muvRelatedPost.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    muvRelatedPost.date = null;
                } else {
                    muvRelatedPost.date = cursor.getString(dateIndex);
                }
                muvRelatedPost.dateMillis = cursor.getLong(dateMillisIndex);
                if (cursor.isNull(contentIndex)) {
                    muvRelatedPost.content = null;
                } else {
                    muvRelatedPost.content = cursor.getString(contentIndex);
                }
                if (cursor.isNull(formatIndex)) {
                    muvRelatedPost.format = null;
                } else {
                    muvRelatedPost.format = cursor.getString(formatIndex);
                }
                if (cursor.isNull(durationIndex)) {
                    muvRelatedPost.duration = null;
                } else {
                    muvRelatedPost.duration = cursor.getString(durationIndex);
                }
                if (cursor.isNull(posterIndex)) {
                    muvRelatedPost.poster = null;
                } else {
                    muvRelatedPost.poster = cursor.getString(posterIndex);
                }
                if (cursor.isNull(thumbIndex)) {
                    muvRelatedPost.thumb = null;
                } else {
                    muvRelatedPost.thumb = cursor.getString(thumbIndex);
                }
                if (cursor.isNull(thumbFullIndex)) {
                    muvRelatedPost.thumbFull = null;
                } else {
                    muvRelatedPost.thumbFull = cursor.getString(thumbFullIndex);
                }
                if (cursor.isNull(streamDataIndex)) {
                    muvRelatedPost.streamData = null;
                } else {
                    muvRelatedPost.streamData = cursor.getString(streamDataIndex);
                }
                if (cursor.isNull(urlIndex)) {
                    muvRelatedPost.url = null;
                } else {
                    muvRelatedPost.url = cursor.getString(urlIndex);
                }
                if (cursor.isNull(categoriesIndex)) {
                    muvRelatedPost.categories = null;
                } else {
                    muvRelatedPost.categories = cursor.getString(categoriesIndex);
                }
                if (cursor.isNull(tagsIndex)) {
                    muvRelatedPost.tags = null;
                } else {
                    muvRelatedPost.tags = cursor.getString(tagsIndex);
                }
                if (cursor.isNull(badge1Index)) {
                    muvRelatedPost.badge1 = null;
                } else {
                    muvRelatedPost.badge1 = cursor.getString(badge1Index);
                }
                if (cursor.isNull(badge2Index)) {
                    muvRelatedPost.badge2 = null;
                } else {
                    muvRelatedPost.badge2 = cursor.getString(badge2Index);
                }
                if (cursor.isNull(badge3Index)) {
                    muvRelatedPost.badge3 = null;
                } else {
                    muvRelatedPost.badge3 = cursor.getString(badge3Index);
                }
                muvRelatedPost.timestamp = cursor.getLong(timestampIndex);
                arrayList.add(muvRelatedPost);
            }
            // This returns from inside the try, so the finally still closes the cursor before the
            // list reaches the caller.
            return arrayList;
        } finally {
            // The cursor is closed before query.l(), and both run on success and on any exception
            // raised while reading rows.
            cursor.close();
            query.l();
        }
    }

    // Runs the shared delete statement in a transaction and hands the statement back afterwards.
    @Override
    public void clearRelatedPosts() {
        // The statement is taken with a() before c() is called. The finally calls g() first and
        // then hands the statement to c(statement), so it is passed back even when r() throws.
        this.database.b();
        c4.v_2 sharedSqlStatement = this.deleteAllStatement;
        h4.f_2 statement = sharedSqlStatement.a();
        this.database.c();
        try {
            statement.r();
            this.database.q();
        } finally {
            this.database.g();
            sharedSqlStatement.c(statement);
        }
    }
}
