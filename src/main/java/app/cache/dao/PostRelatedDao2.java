/*
 * Reads and writes the post_related table for PostRelated rows. getAll maps every row into a
 * PostRelated, and createFactory binds a query that skips one post id and hands it to
 * PostRelatedDataSourceFactory. observeByIds passes a list to the insert adapter, and deleteAll
 * runs a statement taken from clearStatement. Both write methods follow one pattern: b(), then
 * c(), the work, q() only after the work returns, and g() in a finally block so it runs on every
 * path.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;

import app.model2.PostRelated;

import c4.p_2;
import c4.r_2;
import c4.v_2;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import sqlite.f_2;

import java.util.ArrayList;

import tf.a_2;

public final class PostRelatedDao2 implements PostRelatedDao {
    /**
     * The AppDatabase given to the constructor, held as p_2; getAll, observeByIds and deleteAll
     * all call through it.
     */
    public final p_2 database;
    /**
     * Holds a PostRelatedInsertAdapter; only observeByIds uses it.
     */
    public final PostRelatedInsertAdapter postRelatedDeleter;
    /**
     * Holds a PostRelatedDeleteQuery; only deleteAll uses it, taking a statement from it with a()
     * and passing that statement back to c().
     */
    public final PostRelatedDeleteQuery clearStatement;

    public PostRelatedDao2(final AppDatabase appdatabase) {
        this.database = appdatabase;
        this.postRelatedDeleter = new PostRelatedInsertAdapter(appdatabase);
        this.clearStatement = new PostRelatedDeleteQuery(appdatabase);
    }

    @Override
    public PostRelatedDataSourceFactory createFactory(final String s) {
        // Lists every row except those whose postId equals s, in the same order as getAll; for
        // rows with postIds a, b and c and s of b, the result is a then c. Only this query is
        // built and bound here, then handed over with the DAO.
        final r_2 query = r_2.c(1, "SELECT * FROM post_related WHERE postId NOT IN (SELECT postId FROM post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        // Placeholder 1 is the only argument; a null s goes to R(1) instead of o(1, s).
        if (s == null) {
            query.R(1);
        }
        else {
            query.o(1, s);
        }
        return new PostRelatedDataSourceFactory(this, query);
    }

    @Override
    public a_2 observeByIds(final ArrayList list) {
        this.database.b();
        this.database.c();
        try {
            // q() is reached only if j(list) returns; if j throws, q() is skipped but g() in the
            // finally block still runs. The result of j is returned as is.
            final a_2 ids = this.postRelatedDeleter.j(list);
            this.database.q();
            return ids;
        }
        finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        final v_2 sharedStatement = this.clearStatement;
        // The statement is taken before c(), and the finally block passes it to c(statement) after
        // g(), so that call happens even when r() throws.
        final f_2 statement = sharedStatement.a();
        this.database.c();
        try {
            statement.r();
            this.database.q();
        }
        finally {
            this.database.g();
            sharedStatement.c(statement);
        }
    }

    @Override
    public ArrayList<PostRelated> getAll() {
        // The list holds every row: smallest timestamp first, and among equal timestamps the
        // latest date first. An empty table gives an empty list.
        final r_2 query = r_2.c(0, "SELECT * FROM post_related ORDER BY timestamp ASC, date DESC");
        this.database.b();
        final Cursor cursor = d3_2.H(this.database, query, false);
        try {
            // Each column index is looked up by name once, before the loop, and reused for every
            // row.
            final int postIdColumn = q.x(cursor, "postId");
            final int moduleColumn = q.x(cursor, "module");
            final int playerColumn = q.x(cursor, "player");
            final int titleColumn = q.x(cursor, "title");
            final int dateColumn = q.x(cursor, "date");
            final int dateMillisColumn = q.x(cursor, "dateMillis");
            final int contentColumn = q.x(cursor, "content");
            final int formatColumn = q.x(cursor, "format");
            final int durationColumn = q.x(cursor, "duration");
            final int posterColumn = q.x(cursor, "poster");
            final int thumbColumn = q.x(cursor, "thumb");
            final int thumbFullColumn = q.x(cursor, "thumbFull");
            final int streamDataColumn = q.x(cursor, "streamData");
            final int urlColumn = q.x(cursor, "url");
            final int categoriesColumn = q.x(cursor, "categories");
            final int tagsColumn = q.x(cursor, "tags");
            final int badge1Column = q.x(cursor, "badge1");
            final int badge2Column = q.x(cursor, "badge2");
            final int badge3Column = q.x(cursor, "badge3");
            final int timestampColumn = q.x(cursor, "timestamp");
            // getCount only sizes the list up front; rows are added as moveToNext steps through
            // the cursor.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final PostRelated postRelated = new PostRelated();
                // Text columns keep a stored NULL as null through the isNull check; dateMillis and
                // timestamp are read with getLong and have no such check.
                postRelated.postId = (cursor.isNull(postIdColumn) ? null : cursor.getString(postIdColumn));
                postRelated.module = (cursor.isNull(moduleColumn) ? null : cursor.getString(moduleColumn));
                postRelated.player = (cursor.isNull(playerColumn) ? null : cursor.getString(playerColumn));
                postRelated.title = (cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn));
                postRelated.date = (cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                postRelated.dateMillis = cursor.getLong(dateMillisColumn);
                postRelated.content = (cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn));
                postRelated.format = (cursor.isNull(formatColumn) ? null : cursor.getString(formatColumn));
                postRelated.duration = (cursor.isNull(durationColumn) ? null : cursor.getString(durationColumn));
                postRelated.poster = (cursor.isNull(posterColumn) ? null : cursor.getString(posterColumn));
                postRelated.thumb = (cursor.isNull(thumbColumn) ? null : cursor.getString(thumbColumn));
                postRelated.thumbFull = (cursor.isNull(thumbFullColumn) ? null : cursor.getString(thumbFullColumn));
                postRelated.streamData = (cursor.isNull(streamDataColumn) ? null : cursor.getString(streamDataColumn));
                postRelated.url = (cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn));
                postRelated.categories = (cursor.isNull(categoriesColumn) ? null : cursor.getString(categoriesColumn));
                postRelated.tags = (cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn));
                postRelated.badge1 = (cursor.isNull(badge1Column) ? null : cursor.getString(badge1Column));
                postRelated.badge2 = (cursor.isNull(badge2Column) ? null : cursor.getString(badge2Column));
                postRelated.badge3 = (cursor.isNull(badge3Column) ? null : cursor.getString(badge3Column));
                postRelated.timestamp = cursor.getLong(timestampColumn);
                list.add(postRelated);
            }
            return (ArrayList<PostRelated>)list;
        }
        finally {
            // The cursor is closed and l() is called on the query both on a normal return and when
            // reading a row throws.
            cursor.close();
            query.l();
        }
    }
}
