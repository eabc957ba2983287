/*
 * Stores, updates, deletes and reads AlbumRecord rows in the mic_post_recent table; each of the
 * twenty columns fills the field of the same name, except postId, which fills label. Inserts and
 * updates go through the two adapters built in the constructor, and saveAll deletes rows by id
 * with a statement it builds itself. Each of these writes calls b(), then c() before a try that
 * does the work and q(), with g() in finally. Reads build a statement, get a Cursor from d3_2.H,
 * copy rows into new AlbumRecords and close the cursor in finally, while getPagedPosts runs
 * nothing and hands its statement to a factory.
 */
package app.telralix;

import android.database.Cursor;

import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import model.AlbumRecord;
import c4.p_2;
import c4.r_2;
import sqlite.f_2;

import java.util.ArrayList;

/**
 * Every SQL string written out in this class names mic_post_recent, and its reads and writes share
 * the one database object held below.
 */
public final class RecentPostDao implements TelraLixDao2 {
    /**
     * Declared as p_2 but set from the AppDatabase passed to the constructor; the same object is
     * given to both adapters, so they and the statements built here work on one database.
     */
    public final p_2 database;

    /**
     * Whatever its h() returns is what insertPost passes back to the caller.
     */
    public final TelraLixRecentInsertAdapter insertAdapter;

    /**
     * Holds a TelraLixRecentUpdateAdapter; updatePost is the only method here that uses it, and it
     * returns what the adapter's e() gives.
     */
    public final TelraLixRecentUpdateAdapter deleteAdapter;

    /**
     * Both adapters are created once here from the same database, so every later call reuses them
     * rather than building new ones.
     */
    public RecentPostDao(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new TelraLixRecentInsertAdapter(database);
        this.deleteAdapter = new TelraLixRecentUpdateAdapter(database);
    }

    /**
     * Returns h()'s value unchanged. Because c() is called before the try, g() in finally runs
     * only once c() has returned; if h() throws, q() is skipped but g() still runs, so q() is
     * reached only after a successful insert.
     */
    @Override
    public long insertPost(final AlbumRecord _record) {
        database.b();
        database.c();
        try {
            final long _result = insertAdapter.h(_record);
            database.q();
            return _result;
        } finally {
            database.g();
        }
    }

    /**
     * Follows the same b(), c(), work, q(), g() order as insertPost, so q() is skipped when e()
     * throws while g() still runs.
     */
    @Override
    public int updatePost(final AlbumRecord _record) {
        int _total = 0;
        database.b();
        database.c();
        try {
            // _total starts at 0 and this is its only addition, so the method returns e()'s result
            // as it is, for example 1 if e() gives 1.
            _total +=deleteAdapter.e(_record);
            database.q();
            return _total;
        } finally {
            database.g();
        }
    }

    /**
     * Deletes from mic_post_recent every row whose postId equals an entry of list. Unlike the
     * other writes, the SQL is built, prepared and bound before c(), so only r() sits inside the
     * try between c() and g().
     */
    @Override
    public void saveAll(final ArrayList<String> list) {
        database.b();
// Create a "DELETE FROM table WHERE postId IN (?, ?, ?, ...)" statement
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM mic_post_recent WHERE postId IN (");
        // list.size() goes into the text here, and the loop below binds indexes 1 through
        // list.size(), so both must agree; for a list of three ids the loop binds 1, 2 and 3.
        ot.f(list.size(), stringBuilder);
        stringBuilder.append(")");
        final String deleteQuery = stringBuilder.toString();

// Prepare the statement
        final f_2 deleteStatement = database.d(deleteQuery);

// Bind the IDs to the "postId IN (...)"
        int index = 1;
        // The index advances for null entries too, so each id keeps the position that matches its
        // place in list; a null entry goes to R() and any other to o().
        for (final String id : list) {
            if (id == null) {
                deleteStatement.R(index);
            } else {
                deleteStatement.o(index, id);
            }
            index++;
        }

        // Because c() is called only after preparing and binding, an exception from d() or from
        // binding leaves before c() is reached, and g() is then never called.
        database.c();
        try {
            deleteStatement.r();
            database.q();
        } finally {
            database.g();
        }
    }

    /**
     * Uses the same query as getAllPosts, newest timestamp first, but runs nothing itself: it only
     * passes this DAO and the statement, created with 0 to match the query's zero placeholders, to
     * a new TelraLixRecentDataSourceFactory.
     */
    @Override
    public TelraLixRecentDataSourceFactory getPagedPosts() {
        final String _sql = "SELECT * FROM mic_post_recent ORDER BY timestamp DESC";
        final r_2 _statement = r_2.c(0, _sql);
        return new TelraLixRecentDataSourceFactory(this, _statement);
    }

    /**
     * Returns a record built from the first matching row, or null when no row matches; any further
     * rows with the same postId are ignored because the cursor is moved only once.
     */
    @Override
    public AlbumRecord getPostById(final String postId) {
        final String _sql = "SELECT * FROM mic_post_recent WHERE postId = ?";
        // The 1 matches the single ? placeholder in the WHERE clause, which the branch below fills
        // at index 1.
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        // A null postId is sent to R() instead of o(), so o() never receives null.
        if (postId == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, postId);
        }
        database.b();
        // The try starts only after the cursor exists, so the finally block closes it whether the
        // mapping below returns or throws.
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Each column position is looked up by name once here, before any row is read, so the
            // mapping does not depend on the order of columns in the table.
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfModule = androidx.activity.q.x(_cursor, "module");
            final int _cursorIndexOfPlayer = androidx.activity.q.x(_cursor, "player");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfFormat = androidx.activity.q.x(_cursor, "format");
            final int _cursorIndexOfDuration = androidx.activity.q.x(_cursor, "duration");
            final int _cursorIndexOfPoster = androidx.activity.q.x(_cursor, "poster");
            final int _cursorIndexOfThumb = androidx.activity.q.x(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = androidx.activity.q.x(_cursor, "thumbFull");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfCategories = androidx.activity.q.x(_cursor, "categories");
            final int _cursorIndexOfTags = androidx.activity.q.x(_cursor, "tags");
            final int _cursorIndexOfBadge1 = androidx.activity.q.x(_cursor, "badge1");
            final int _cursorIndexOfBadge2 = androidx.activity.q.x(_cursor, "badge2");
            final int _cursorIndexOfBadge3 = androidx.activity.q.x(_cursor, "badge3");
            final int _cursorIndexOfTimestamp = androidx.activity.q.x(_cursor, "timestamp");
            final AlbumRecord _result;
            // moveToFirst() returns false when the cursor has no rows, which sends control to the
            // branch that leaves the result null.
            if (_cursor.moveToFirst()) {
                _result = new AlbumRecord();
                // The postId column goes into label; every other column goes into the field of the
                // same name, and a SQL null string stays a Java null.
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _result.label = null;
                } else {
                    _result.label = _cursor.getString(_cursorIndexOfPostId);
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
                // dateMillis and timestamp are read as primitive longs with no isNull check,
                // unlike the string columns around them.
                _result.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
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
                // timestamp is the column that getAllPosts and getPagedPosts sort by, newest
                // first.
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on return and on exception alike: the cursor is closed first, then l() is
            // called on the statement.
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Returns rows whose format column equals 'video', oldest timestamp first, limited by the
     * value passed for the LIMIT placeholder, which is 9 here, so at most nine records come back.
     */
    @Override
    public ArrayList<AlbumRecord> getVideoPosts() {
        final String _sql = "SELECT * FROM mic_post_recent WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        // Index 1 is the query's only placeholder, the LIMIT, and 9 is passed for it; changing the
        // row cap means changing this number.
        _statement.A(_argIndex, 9);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfModule = androidx.activity.q.x(_cursor, "module");
            final int _cursorIndexOfPlayer = androidx.activity.q.x(_cursor, "player");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfFormat = androidx.activity.q.x(_cursor, "format");
            final int _cursorIndexOfDuration = androidx.activity.q.x(_cursor, "duration");
            final int _cursorIndexOfPoster = androidx.activity.q.x(_cursor, "poster");
            final int _cursorIndexOfThumb = androidx.activity.q.x(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = androidx.activity.q.x(_cursor, "thumbFull");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfCategories = androidx.activity.q.x(_cursor, "categories");
            final int _cursorIndexOfTags = androidx.activity.q.x(_cursor, "tags");
            final int _cursorIndexOfBadge1 = androidx.activity.q.x(_cursor, "badge1");
            final int _cursorIndexOfBadge2 = androidx.activity.q.x(_cursor, "badge2");
            final int _cursorIndexOfBadge3 = androidx.activity.q.x(_cursor, "badge3");
            final int _cursorIndexOfTimestamp = androidx.activity.q.x(_cursor, "timestamp");
            // The list is sized from getCount() so adding every row never makes it grow; an empty
            // result gives an empty list rather than null, unlike getPostById.
            final ArrayList<AlbumRecord> _result = new ArrayList<AlbumRecord>(_cursor.getCount());
            // The cursor starts before its first row, so moveToNext() visits each row exactly
            // once, in the order set by ORDER BY.
            while (_cursor.moveToNext()) {
                final AlbumRecord _item;
                _item = new AlbumRecord();
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfPostId);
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
                _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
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
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // Records are appended in cursor order, so the list keeps the query's oldest-first
                // order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and calling l() here runs even when building a record throws
            // partway through the loop.
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Loads the whole table into one list, newest timestamp first; unlike getPagedPosts the query
     * runs here and every row is mapped before the method returns.
     */
    @Override
    public ArrayList<AlbumRecord> getAllPosts() {
        final String _sql = "SELECT * FROM mic_post_recent ORDER BY timestamp DESC";
        // The 0 matches the query's lack of placeholders, so nothing is bound before the cursor is
        // fetched.
        final r_2 _statement = r_2.c(0, _sql);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfModule = androidx.activity.q.x(_cursor, "module");
            final int _cursorIndexOfPlayer = androidx.activity.q.x(_cursor, "player");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfFormat = androidx.activity.q.x(_cursor, "format");
            final int _cursorIndexOfDuration = androidx.activity.q.x(_cursor, "duration");
            final int _cursorIndexOfPoster = androidx.activity.q.x(_cursor, "poster");
            final int _cursorIndexOfThumb = androidx.activity.q.x(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = androidx.activity.q.x(_cursor, "thumbFull");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfCategories = androidx.activity.q.x(_cursor, "categories");
            final int _cursorIndexOfTags = androidx.activity.q.x(_cursor, "tags");
            final int _cursorIndexOfBadge1 = androidx.activity.q.x(_cursor, "badge1");
            final int _cursorIndexOfBadge2 = androidx.activity.q.x(_cursor, "badge2");
            final int _cursorIndexOfBadge3 = androidx.activity.q.x(_cursor, "badge3");
            final int _cursorIndexOfTimestamp = androidx.activity.q.x(_cursor, "timestamp");
            // Sized from getCount(), so a table of 50 rows gives a list of capacity 50 that never
            // grows, and an empty table gives an empty list.
            final ArrayList<AlbumRecord> _result = new ArrayList<AlbumRecord>(_cursor.getCount());
            // Each pass reads one row into a fresh AlbumRecord; no record object is reused between
            // rows.
            while (_cursor.moveToNext()) {
                final AlbumRecord _item;
                _item = new AlbumRecord();
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfPostId);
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
                _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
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
                // timestamp is the sort key of this query, so successive items have the same or
                // falling timestamp values.
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }
}
