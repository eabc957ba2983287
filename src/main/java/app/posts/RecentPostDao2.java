/*
 * Reads and writes the mav_post_recent table behind the RecentPostDao interface, turning its rows
 * into PostRecordB objects. The three reading methods bind their arguments to a c4.r_2 query, open
 * a cursor with d3_2.H, copy all twenty columns by name into new PostRecordB objects, then close
 * the cursor and call l() on the query in a finally block. The three writing methods run one
 * statement or adapter call after database.c(), call database.q() once it returns, and call
 * database.g() in finally. Every method except getRecentPostsFactory calls database.b() before a
 * cursor or statement is made.
 */
package app.posts;

import android.database.Cursor;

import androidx.activity.q;

import app.model.PostRecordB;
import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

public final class RecentPostDao2 implements RecentPostDao {
    /**
     * Declared as c4.p_2 but set from the AppDatabase passed in, so AppDatabase must be assignable
     * to c4.p_2. RecentPostsDataSourceFactory reads this field directly when it creates its data
     * sources.
     */
    public final c4.p_2 database;
    /**
     * insertRecentPost hands each post to this adapter's h method and returns the long that h
     * gives back.
     */
    public final RecentPostInsertAdapter insertionAdapter;
    /**
     * The field name says deletion, but the object is a RecentPostUpdateAdapter. updateRecentPost
     * adds the int returned by its e method to the count it returns.
     */
    public final RecentPostUpdateAdapter deletionAdapter;

    public RecentPostDao2(AppDatabase database){
        // Both adapters below are built from this same database object, so the DAO, its adapters
        // and any factory it creates all share one database.
        this.database = database;
        this.insertionAdapter = new RecentPostInsertAdapter(database);
        this.deletionAdapter = new RecentPostUpdateAdapter(database);
    }

    // Deletes the recent posts whose ids are in the list
    @Override
    public final void insertRecentPosts(ArrayList posts) {
        // Each element of posts is cast to String by the loop below, so the list may hold Strings
        // and nulls. Any other element type throws ClassCastException before database.c() is
        // reached.
        database.b();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM mav_post_recent WHERE postId IN (");
        final int _inputSize = posts.size();
        // The element count goes to ot.f along with the builder, before the closing parenthesis.
        // The loop below binds exactly that many arguments, at indices 1 through the count, so the
        // text written inside the parentheses must hold the same number of placeholders.
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text changes with the list size, so this statement is requested from database.d
        // on every call and is not kept in a field.
        final h4.f_2 _stmt = database.d(_sql);
        // Indices start at 1 and advance once per element, null or not. For the ids a, null, c,
        // index 1 gets a through o, index 2 goes through R, and index 3 gets c through o.
        int _argIndex = 1;
        for (String _item : (ArrayList<String>) posts) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.o(_argIndex, _item);
            }
            _argIndex++;
        }
        // All arguments are bound before database.c() is called. In the try below, g() in finally
        // still runs when r() throws, but q() is skipped.
        database.c();
        try {
            _stmt.r();
            database.q();
        } finally {
            database.g();
        }
    }

    @Override
    public final ArrayList getAllRecentPosts() {
        // The 0 passed to c4.r_2.c equals the number of ? in this SQL, just as the 1 does for the
        // single-parameter queries below. Rows come back newest first, so timestamps 5, 9 and 7
        // are returned as 9, 7, 5.
        c4.r_2 _sqlQuery = c4.r_2.c(0, "SELECT * FROM mav_post_recent ORDER BY timestamp DESC");
        database.b();
        // The cursor is opened with this DAO's database and the query. Everything after it sits in
        // the try, so the finally block closes it on every path.
        Cursor _cursor = d3_2.H(database, _sqlQuery, false);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order SELECT * produces. Each index is then reused for
            // every row.
            final int _cursorIndexOfPostId = q.x(_cursor, "postId");
            final int _cursorIndexOfModule = q.x(_cursor, "module");
            final int _cursorIndexOfPlayer = q.x(_cursor, "player");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfDate = q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = q.x(_cursor, "dateMillis");
            final int _cursorIndexOfContent = q.x(_cursor, "content");
            final int _cursorIndexOfFormat = q.x(_cursor, "format");
            final int _cursorIndexOfDuration = q.x(_cursor, "duration");
            final int _cursorIndexOfPoster = q.x(_cursor, "poster");
            final int _cursorIndexOfThumb = q.x(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = q.x(_cursor, "thumbFull");
            final int _cursorIndexOfStreamData = q.x(_cursor, "streamData");
            final int _cursorIndexOfUrl = q.x(_cursor, "url");
            final int _cursorIndexOfCategories = q.x(_cursor, "categories");
            final int _cursorIndexOfTags = q.x(_cursor, "tags");
            final int _cursorIndexOfBadge1 = q.x(_cursor, "badge1");
            final int _cursorIndexOfBadge2 = q.x(_cursor, "badge2");
            final int _cursorIndexOfBadge3 = q.x(_cursor, "badge3");
            final int _cursorIndexOfTimestamp = q.x(_cursor, "timestamp");
            // Capacity comes from the cursor's row count. With an empty table the loop never runs
            // and an empty list, not null, is returned.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PostRecordB _item;
                _item = new PostRecordB();
                // Each string column is tested with isNull and left null when the stored value is
                // NULL. Otherwise getString supplies the field.
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = _cursor.getString(_cursorIndexOfPostId);
                }
                if (_cursor.isNull(_cursorIndexOfModule)) {
                    _item.module = null;
                } else {
                    _item.module = _cursor.getString(_cursorIndexOfModule);
                }
                if (_cursor.isNull(_cursorIndexOfPlayer)) {
                    _item.player = null;
                } else {
                    _item.player = _cursor.getString(_cursorIndexOfPlayer);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                // dateMillis, like timestamp below, is read with getLong and has no isNull check.
                // A NULL stored in these columns is not kept as null, and the field gets whatever
                // getLong returns.
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _item.dateMillis = _tmpDateMillis;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                    _item.format = null;
                } else {
                    _item.format = _cursor.getString(_cursorIndexOfFormat);
                }
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _item.duration = null;
                } else {
                    _item.duration = _cursor.getString(_cursorIndexOfDuration);
                }
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _item.poster = null;
                } else {
                    _item.poster = _cursor.getString(_cursorIndexOfPoster);
                }
                if (_cursor.isNull(_cursorIndexOfThumb)) {
                    _item.thumb = null;
                } else {
                    _item.thumb = _cursor.getString(_cursorIndexOfThumb);
                }
                if (_cursor.isNull(_cursorIndexOfThumbFull)) {
                    _item.thumbFull = null;
                } else {
                    _item.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
                }
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _item.streamData = null;
                } else {
                    _item.streamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _item.categories = null;
                } else {
                    _item.categories = _cursor.getString(_cursorIndexOfCategories);
                }
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _item.tags = null;
                } else {
                    _item.tags = _cursor.getString(_cursorIndexOfTags);
                }
                if (_cursor.isNull(_cursorIndexOfBadge1)) {
                    _item.badge1 = null;
                } else {
                    _item.badge1 = _cursor.getString(_cursorIndexOfBadge1);
                }
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _item.badge2 = null;
                } else {
                    _item.badge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                if (_cursor.isNull(_cursorIndexOfBadge3)) {
                    _item.badge3 = null;
                } else {
                    _item.badge3 = _cursor.getString(_cursorIndexOfBadge3);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.timestamp = _tmpTimestamp;
                // Rows are added in cursor order, so the list keeps the descending timestamp order
                // of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs after the result is built or after any exception during mapping. The cursor is
            // closed and l() is called on the query in both cases.
            _cursor.close();
            _sqlQuery.l();
        }
    }

    // Oldest audio and video posts, at most nine
    @Override
    public final ArrayList getRecentPostsList() {
        // The only ? is the LIMIT, and index 1 gets 9 through A, as the 1 passed to c expects.
        // Rows of any other format are dropped, and ascending order puts the smallest timestamp
        // first. For example, audio at 3, text at 2 and video at 1 give video, then audio.
        c4.r_2 _sqlQuery = c4.r_2.c(1, "SELECT * FROM mav_post_recent WHERE format = 'audio' OR format = 'video' ORDER BY timestamp ASC LIMIT ?");
        int _argIndex = 1;
        _sqlQuery.A(_argIndex, 9);
        database.b();
        Cursor _cursor = d3_2.H(database, _sqlQuery, false);
        // Cursor handling and column mapping are the same as in getAllRecentPosts; only the SQL
        // and its one bound argument differ. A change to the PostRecordB columns must therefore be
        // made in this copy too.
        try {
            final int _cursorIndexOfPostId = q.x(_cursor, "postId");
            final int _cursorIndexOfModule = q.x(_cursor, "module");
            final int _cursorIndexOfPlayer = q.x(_cursor, "player");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfDate = q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = q.x(_cursor, "dateMillis");
            final int _cursorIndexOfContent = q.x(_cursor, "content");
            final int _cursorIndexOfFormat = q.x(_cursor, "format");
            final int _cursorIndexOfDuration = q.x(_cursor, "duration");
            final int _cursorIndexOfPoster = q.x(_cursor, "poster");
            final int _cursorIndexOfThumb = q.x(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = q.x(_cursor, "thumbFull");
            final int _cursorIndexOfStreamData = q.x(_cursor, "streamData");
            final int _cursorIndexOfUrl = q.x(_cursor, "url");
            final int _cursorIndexOfCategories = q.x(_cursor, "categories");
            final int _cursorIndexOfTags = q.x(_cursor, "tags");
            final int _cursorIndexOfBadge1 = q.x(_cursor, "badge1");
            final int _cursorIndexOfBadge2 = q.x(_cursor, "badge2");
            final int _cursorIndexOfBadge3 = q.x(_cursor, "badge3");
            final int _cursorIndexOfTimestamp = q.x(_cursor, "timestamp");
            // When fewer rows match than the limit, the list holds them all. When none match, it
            // is empty rather than null.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PostRecordB _item;
                _item = new PostRecordB();
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = _cursor.getString(_cursorIndexOfPostId);
                }
                if (_cursor.isNull(_cursorIndexOfModule)) {
                    _item.module = null;
                } else {
                    _item.module = _cursor.getString(_cursorIndexOfModule);
                }
                if (_cursor.isNull(_cursorIndexOfPlayer)) {
                    _item.player = null;
                } else {
                    _item.player = _cursor.getString(_cursorIndexOfPlayer);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                // As in getAllRecentPosts, dateMillis and timestamp skip the isNull check that the
                // string columns get.
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _item.dateMillis = _tmpDateMillis;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                    _item.format = null;
                } else {
                    _item.format = _cursor.getString(_cursorIndexOfFormat);
                }
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _item.duration = null;
                } else {
                    _item.duration = _cursor.getString(_cursorIndexOfDuration);
                }
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _item.poster = null;
                } else {
                    _item.poster = _cursor.getString(_cursorIndexOfPoster);
                }
                if (_cursor.isNull(_cursorIndexOfThumb)) {
                    _item.thumb = null;
                } else {
                    _item.thumb = _cursor.getString(_cursorIndexOfThumb);
                }
                if (_cursor.isNull(_cursorIndexOfThumbFull)) {
                    _item.thumbFull = null;
                } else {
                    _item.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
                }
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _item.streamData = null;
                } else {
                    _item.streamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _item.categories = null;
                } else {
                    _item.categories = _cursor.getString(_cursorIndexOfCategories);
                }
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _item.tags = null;
                } else {
                    _item.tags = _cursor.getString(_cursorIndexOfTags);
                }
                if (_cursor.isNull(_cursorIndexOfBadge1)) {
                    _item.badge1 = null;
                } else {
                    _item.badge1 = _cursor.getString(_cursorIndexOfBadge1);
                }
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _item.badge2 = null;
                } else {
                    _item.badge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                if (_cursor.isNull(_cursorIndexOfBadge3)) {
                    _item.badge3 = null;
                } else {
                    _item.badge3 = _cursor.getString(_cursorIndexOfBadge3);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.timestamp = _tmpTimestamp;
                // Cursor order is kept, so the oldest matching post is at index 0.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query's l() is called whether mapping returns or
            // throws.
            _cursor.close();
            _sqlQuery.l();
        }
    }

    @Override
    public final long insertRecentPost(PostRecordB post) {
        // The adapter's h call is the only work between database.c() and database.g(). Its long
        // result is returned after q() runs. If h throws, q() is skipped while g() in finally
        // still runs.
        database.b();
        database.c();
        try {
            final long _result = insertionAdapter.h(post);
            database.q();
            return _result;
        } finally {
            database.g();
        }
    }

    @Override
    public final int updateRecentPost(PostRecordB post) {
        // _total starts at 0 and receives the single int returned by deletionAdapter.e(post), so
        // the method returns exactly that value. As in insertRecentPost, an exception from e skips
        // q() but not g().
        database.b();
        database.c();
        try {
            int _total = 0;
            _total += deletionAdapter.e(post);
            database.q();
            return _total;
        } finally {
            database.g();
        }
    }


    @Override
    public final PostRecordB getRecentPostById(String postId) {
        c4.r_2 _sqlQuery = c4.r_2.c(1, "SELECT * FROM mav_post_recent WHERE postId = ?");
        int _argIndex = 1;
        // postId may be null. In that case index 1 goes through R instead of o, so null is never
        // passed to o.
        if (postId == null) {
            _sqlQuery.R(_argIndex);
        } else {
            _sqlQuery.o(_argIndex, postId);
        }
        database.b();
        Cursor _cursor = d3_2.H(database, _sqlQuery, false);
        try {
            final int _cursorIndexOfPostId = q.x(_cursor, "postId");
            final int _cursorIndexOfModule = q.x(_cursor, "module");
            final int _cursorIndexOfPlayer = q.x(_cursor, "player");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfDate = q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = q.x(_cursor, "dateMillis");
            final int _cursorIndexOfContent = q.x(_cursor, "content");
            final int _cursorIndexOfFormat = q.x(_cursor, "format");
            final int _cursorIndexOfDuration = q.x(_cursor, "duration");
            final int _cursorIndexOfPoster = q.x(_cursor, "poster");
            final int _cursorIndexOfThumb = q.x(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = q.x(_cursor, "thumbFull");
            final int _cursorIndexOfStreamData = q.x(_cursor, "streamData");
            final int _cursorIndexOfUrl = q.x(_cursor, "url");
            final int _cursorIndexOfCategories = q.x(_cursor, "categories");
            final int _cursorIndexOfTags = q.x(_cursor, "tags");
            final int _cursorIndexOfBadge1 = q.x(_cursor, "badge1");
            final int _cursorIndexOfBadge2 = q.x(_cursor, "badge2");
            final int _cursorIndexOfBadge3 = q.x(_cursor, "badge3");
            final int _cursorIndexOfTimestamp = q.x(_cursor, "timestamp");
            final PostRecordB _result;
            // Only the first row is mapped. If several rows share the postId the rest are ignored,
            // and because the SQL has no ORDER BY, this query does not fix which row comes first.
            // With no matching row the method returns null rather than an empty PostRecordB.
            if (_cursor.moveToFirst()) {
                _result = new PostRecordB();
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _result.postId = null;
                } else {
                    _result.postId = _cursor.getString(_cursorIndexOfPostId);
                }
                if (_cursor.isNull(_cursorIndexOfModule)) {
                    _result.module = null;
                } else {
                    _result.module = _cursor.getString(_cursorIndexOfModule);
                }
                if (_cursor.isNull(_cursorIndexOfPlayer)) {
                    _result.player = null;
                } else {
                    _result.player = _cursor.getString(_cursorIndexOfPlayer);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _result.date = null;
                } else {
                    _result.date = _cursor.getString(_cursorIndexOfDate);
                }
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _result.dateMillis = _tmpDateMillis;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = _cursor.getString(_cursorIndexOfContent);
                }
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                    _result.format = null;
                } else {
                    _result.format = _cursor.getString(_cursorIndexOfFormat);
                }
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _result.duration = null;
                } else {
                    _result.duration = _cursor.getString(_cursorIndexOfDuration);
                }
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _result.poster = null;
                } else {
                    _result.poster = _cursor.getString(_cursorIndexOfPoster);
                }
                if (_cursor.isNull(_cursorIndexOfThumb)) {
                    _result.thumb = null;
                } else {
                    _result.thumb = _cursor.getString(_cursorIndexOfThumb);
                }
                if (_cursor.isNull(_cursorIndexOfThumbFull)) {
                    _result.thumbFull = null;
                } else {
                    _result.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
                }
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _result.streamData = null;
                } else {
                    _result.streamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _result.categories = null;
                } else {
                    _result.categories = _cursor.getString(_cursorIndexOfCategories);
                }
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _result.tags = null;
                } else {
                    _result.tags = _cursor.getString(_cursorIndexOfTags);
                }
                if (_cursor.isNull(_cursorIndexOfBadge1)) {
                    _result.badge1 = null;
                } else {
                    _result.badge1 = _cursor.getString(_cursorIndexOfBadge1);
                }
                if (_cursor.isNull(_cursorIndexOfBadge2)) {
                    _result.badge2 = null;
                } else {
                    _result.badge2 = _cursor.getString(_cursorIndexOfBadge2);
                }
                if (_cursor.isNull(_cursorIndexOfBadge3)) {
                    _result.badge3 = null;
                } else {
                    _result.badge3 = _cursor.getString(_cursorIndexOfBadge3);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // The found row gets the same twenty-column mapping as the list readers, so column
                // changes must be mirrored here as well.
                _result.timestamp = _tmpTimestamp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and query are released here on both the found and not-found paths.
            _cursor.close();
            _sqlQuery.l();
        }
    }

    @Override
    public final RecentPostsDataSourceFactory getRecentPostsFactory() {
        // This is the same SQL as getAllRecentPosts, but no cursor is opened and database.b() is
        // not called. The query object is created once, and the factory passes it to every data
        // source it creates.
        final String _sql = "SELECT * FROM mav_post_recent ORDER BY timestamp DESC";
        final c4.r_2 _statement = c4.r_2.c(0, _sql);
        // The factory receives this DAO rather than the database, and reads dao.database each time
        // it creates a source.
        return new RecentPostsDataSourceFactory(this,_statement);
    }
}
