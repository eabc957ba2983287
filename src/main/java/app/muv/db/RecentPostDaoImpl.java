/*
 * Stores and reads rows of the muv_post_recent table as MuvPost2 objects for the MuvModuleDao
 * interface. Writes go through two adapters built on the shared database object, plus a hand-built
 * DELETE whose IN list is sized from the caller's list. Each of the three writing methods calls
 * c() before its try, calls q() only after the statement returns normally, and calls g() in
 * finally. Reads build a statement, obtain a Cursor through d3_2.H and copy every column of each
 * row into a new MuvPost2, turning SQL NULL text into Java null. getModules, getModuleByName and
 * getAllModules return their rows directly, while getPagedModules only packages its statement into
 * a factory and reads nothing itself.
 */
package app.muv.db;

import android.database.Cursor;

import androidx.activity.q;

import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import c4.p_2;
import c4.r_2;
import entity.MuvPost2;
import sqlite.f_2;

import java.util.ArrayList;

/**
 * Keeps no mutable state of its own: all three fields are final and set once in the constructor.
 */
public final class RecentPostDaoImpl implements MuvModuleDao {
    /**
     * Typed as p_2 but assigned an AppDatabase in the constructor; every method except
     * getPagedModules calls b() on it before touching the table.
     */
    public final p_2 database;
    /**
     * Within this class only insertModule uses this adapter, through its h method.
     */
    public final PostRecentInsertAdapter insertionAdapter;
    /**
     * Holds a PostRecentUpdateAdapter; within this class only updateModule uses it, through its e
     * method.
     */
    public final PostRecentUpdateAdapter deletionAdapter;

    /**
     * Both adapters are built on the same database instance that is stored in the field, so the
     * adapters' statements and this class's own statements all go through one database object.
     */
    public RecentPostDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new PostRecentInsertAdapter(database);
        this.deletionAdapter = new PostRecentUpdateAdapter(database);
    }

    /**
     * Returns the long that insertionAdapter.h produces for the single entity; nothing here checks
     * module for null before handing it on.
     */
    @Override
    public long insertModule(MuvPost2 module) {
        // b() runs first, ahead of c(), in the same position as in every other method here that
        // touches the database.
        database.b();
        // c() is called before the try, so if c() itself throws, the finally block is never
        // entered and g() is not called; once inside the try, g() runs on every exit.
        database.c();
        try {
            // The result of h is captured before q() runs, so if h throws, q() is skipped and
            // control goes straight to g() in finally.
            long _result = insertionAdapter.h(module);
            database.q();
            return _result;
        } finally {
            database.g();
        }
    }

    // Deletes the recent posts whose ids are in the list.
    @Override
    public void insertModules(ArrayList excludeIds) {
        // The SQL text is assembled on each call because its length depends on how many ids are
        // passed.
        database.b();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM muv_post_recent WHERE postId IN (");
        // A null list throws NullPointerException here, after b() has already run; the size is
        // read once and handed to ot.f with the builder, so the text placed between the
        // parentheses follows the list length at this moment.
        final int _inputSize = excludeIds.size();
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled from the finished text, and every argument is bound, before
        // c() is called, so building and binding happen outside the try/finally below.
        final f_2 _stmt = database.d(_sql);
        // Argument indexes are 1-based: with ids ["a", null, "c"], "a" gets index 1 through o, the
        // null gets index 2 through R, and "c" gets index 3 through o.
        int _argIndex = 1;
        // The raw list is cast to ArrayList<String>, so any element that is neither a String nor
        // null throws ClassCastException inside this loop, before c() is reached.
        for (String _item : (ArrayList<String>) excludeIds) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.o(_argIndex, _item);
            }
            // The index advances for null elements too, which keeps the n-th element at index n.
            _argIndex ++;
        }
        database.c();
        try {
            // r() runs the bound statement inside the try; q() follows only if r() returns
            // normally, and g() runs either way.
            _stmt.r();
            database.q();
        } finally {
            database.g();
        }
    }

    /**
     * Returns the int from deletionAdapter.e for this one entity, wrapped in the same c()/q()/g()
     * sequence as insertModule.
     */
    @Override
    public int updateModule(MuvPost2 module) {
        database.b();
        database.c();
        // _total starts at 0 and receives a single e(module) result, so the return value is
        // exactly what e reports; if e throws, nothing is returned and g() still runs.
        int _total = 0;
        try {
            _total += deletionAdapter.e(module);
            database.q();
        } finally {
            database.g();
        }
        return _total;
    }

    /**
     * Reads every row of muv_post_recent into one list in a single pass over the cursor.
     */
    @Override
    public ArrayList<MuvPost2> getModules() {
        // Rows come back newest first by timestamp; rows with equal timestamps have no defined
        // relative order, because the ORDER BY has no second key.
        final String _sql = "SELECT * FROM muv_post_recent ORDER BY timestamp DESC";
        // The statement is built with 0 here, while the two queries below that contain a ?
        // placeholder pass 1.
        final r_2 _statement = r_2.c(0, _sql);
        database.b();
        // The Cursor comes from d3_2.H, given the database and the statement; it is obtained
        // before the try, so if H throws there is no cursor to close and l() is not called.
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Column positions are looked up by name once, before any row is read, and then reused
            // for every row; there is one lookup for each of the twenty fields copied below.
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
            // The list is presized from getCount(), the number of rows in the cursor; an empty
            // table gives an empty list, never null.
            final ArrayList<MuvPost2> _result = new ArrayList<MuvPost2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MuvPost2 _item;
                _item = new MuvPost2();
                // Each text column is checked with isNull first, so a SQL NULL is stored as Java
                // null instead of going through getString; the same pattern repeats for every
                // String field below.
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
                // dateMillis is read with getLong and no isNull check, as is timestamp further
                // down, so both take whatever getLong returns.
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
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and then l() is called on the statement on every exit,
            // including an exception thrown while mapping a row.
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Looks up a single post and returns null when no row matches.
     */
    @Override
    public MuvPost2 getModuleByName(String id) {
        // The caller's id is compared with the postId column through the single ? placeholder.
        final String _sql = "SELECT * FROM muv_post_recent WHERE postId = ?";
        final r_2 _statement = r_2.c(1, _sql);
        // A null id takes the R path for argument 1 and any other value takes the o path; binding
        // happens before b() and before the cursor is obtained.
        if (id == null) {
            _statement.R(1);
        } else {
            _statement.o(1, id);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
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
            final MuvPost2 _result;
            // Only the first row is read. If several rows share the postId, the rest are ignored,
            // and if none match, the method returns null instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = new MuvPost2();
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
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup matches getModules: the cursor is closed first, then l() is called, whether
            // a post was found, none was found, or mapping threw.
            _cursor.close();
            _statement.l();
        }
    }

    // Loads at most nine video posts, oldest first.
    @Override
    public ArrayList<MuvPost2> getAllModules() {
        // The filter is an exact match on 'video', which SQLite compares case-sensitively by
        // default, so a row whose format is 'Video' is left out. With ascending order and the
        // limit, twelve video rows stamped 1 to 12 yield those stamped 1 to 9, in that order.
        final String _sql = "SELECT * FROM muv_post_recent WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        // The cap is bound as argument 1 through A rather than written into the SQL text, so
        // changing how many rows come back means changing the 9 here.
        _statement.A(_argIndex, 9);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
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
            // getCount() reflects the rows left after the LIMIT, so the initial capacity never
            // exceeds 9.
            final ArrayList<MuvPost2> _result = new ArrayList<MuvPost2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MuvPost2 _item;
                _item = new MuvPost2();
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
                _result.add(_item);
            }
            return _result;
        } finally {
            // The same close-then-l() cleanup as the other readers runs on every exit.
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * No rows are read here. The statement carries the same text and ordering as getModules and
     * goes, together with this DAO, to a new PostRecentDataSourceFactory.
     */
    @Override
    public PostRecentDataSourceFactory getPagedModules() {
        final String _sql = "SELECT * FROM muv_post_recent ORDER BY timestamp DESC";
        final r_2 _statement = r_2.c(0, _sql);
        return new PostRecentDataSourceFactory(this, _statement);
    }

}
