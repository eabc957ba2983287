/*
 * Reads, clears and bulk-inserts rows of the mav_post_related table, mapping each row to a
 * RelatedPost. getRelatedPosts runs its query at once and maps the cursor itself.
 * buildRelatedQuery binds the same SQL and hands it to RelatedPostsDataSourceFactory, which reads
 * this DAO's database field to build RelatedPostsMapper instances. Writes go through insertAdapter
 * and deleteStatement inside a c()/q()/g() sequence on the database. getRelatedPosts,
 * deleteAllRelated and insertRelatedPosts each call database.b() before any other database call.
 */
package app.posts;

import android.database.Cursor;

import model.RelatedPost;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

public final class RelatedPostDaoImpl implements RelatedPostDao {
    public final c4.p_2 database;
    public final RelatedPostInsertionAdapter insertAdapter;
    public final ClearRelatedPostsStatement deleteStatement;

    /**
     * Both helpers are built on the same AppDatabase that is stored in database, so every read and
     * write here goes through one object.
     */
    public RelatedPostDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        insertAdapter = new RelatedPostInsertionAdapter(appDatabase);
        deleteStatement = new ClearRelatedPostsStatement(appDatabase);
    }

    /**
     * Returns every row except those whose postId equals the argument. Example: rows a, b, c with
     * argument b give a and c; argument z matches nothing, so the subquery is empty and NOT IN
     * keeps all three. When the subquery is not empty, a row with a NULL postId is dropped too,
     * because NULL NOT IN a non-empty list is not true in SQL. Rows are ordered by timestamp
     * ascending, with ties broken by date descending.
     */
    @Override
    public final ArrayList getRelatedPosts(String postId) {
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM mav_post_related WHERE postId NOT IN (SELECT postId FROM mav_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        // A null argument takes the R(1) branch rather than o; position 1 is the only ? in the
        // SQL.
        if (postId == null) {
            query.R(1);
        } else {
            query.o(1, postId);
        }
        c4.p_2 database = this.database;
        database.b();
        Cursor cursor = d3_2.H(database, query, false);
        try {
            // All 20 column positions are resolved once, before the loop, and reused for every
            // row.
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
            // The list is sized to the row count; a query with no rows returns an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RelatedPost relatedPost = new app.model.PostRecordC();
                // Each text column is checked with isNull first, so a SQL NULL is stored as a Java
                // null.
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
                // dateMillis, like timestamp below, is read with getLong and has no isNull check.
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
            return arrayList;
        } finally {
            // Runs on every exit, including an exception while mapping rows: the cursor is closed
            // first, then query.l() is called on the query built at the top of the method.
            cursor.close();
            query.l();
        }
    }

    /**
     * Order matters: b() runs first, then a() obtains the statement, then c() starts the span that
     * q() and g() close. q() is reached only when statement.r() returns normally. g() and the
     * hand-back through c(statement) run on every path, g() first.
     */
    @Override
    public final void deleteAllRelated() {
        c4.p_2 database = this.database;
        database.b();
        c4.v_2 sharedSqlStatement = this.deleteStatement;
        h4.f_2 statement = sharedSqlStatement.a();
        database.c();
        try {
            statement.r();
            database.q();
        } finally {
            database.g();
            sharedSqlStatement.c(statement);
        }
    }

    /**
     * The whole list goes to insertAdapter.j in one call. q() runs only if j returns without
     * throwing, and the tf.a_2 result is returned only after q(). g() runs on every path.
     */
    @Override
    public final tf.a_2 insertRelatedPosts(ArrayList arrayList) {
        c4.p_2 database = this.database;
        database.b();
        database.c();
        try {
            tf.a_2 ids = insertAdapter.j(arrayList);
            database.q();
            return ids;
        } finally {
            database.g();
        }
    }

    /**
     * Binds the same SQL as getRelatedPosts but does not run it. The factory passes that one query
     * object to each RelatedPostsMapper it creates. The SQL text and the null branch are written
     * twice, so editing one method does not change the other.
     */
    @Override
    public final RelatedPostsDataSourceFactory buildRelatedQuery(String postId) {
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM mav_post_related WHERE postId NOT IN (SELECT postId FROM mav_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        if (postId == null) {
            query.R(1);
        } else {
            query.o(1, postId);
        }
        return new RelatedPostsDataSourceFactory(this, query);
    }
}
