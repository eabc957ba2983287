/*
 * Stores and reads rows of the mub_post_recent table as RecentPostEntity objects through one
 * shared database object. The constructor builds an insert adapter and an update adapter from the
 * same AppDatabase, and insert and update each hand one entity to them. insertAll builds a DELETE
 * for a list of ids, and the three queries repeat the same column-by-column copy from a cursor row
 * into an entity. Each write calls b, then c, runs its statement inside try, calls q only after
 * that succeeds and calls g in finally. Each of the three queries calls b before opening its
 * cursor and releases the cursor and statement in finally.
 */
package app.savedposts;

import android.database.Cursor;

import entity.RecentPostEntity;
import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

/**
 * Implements RecentPostStore. The suppression covers the cast of the raw ids list to
 * ArrayList<String> in insertAll, which can't be checked at run time; an element that isn't a
 * String fails with ClassCastException when the loop reaches it.
 */
@SuppressWarnings("unchecked")
public final class RecentPostDaoImpl implements RecentPostStore {
    /**
     * Every method here goes through this object, and the adapters get the same AppDatabase in the
     * constructor, so adapter writes and the queries below reach one database. Being public, it
     * can also be read from outside the class.
     */
    public final c4.p_2 __db;
    /**
     * Built once in the constructor and reused; insert() is its only user in this class.
     */
    public final RecentPostInsertAdapter __insertionAdapter;

    /**
     * Holds a RecentPostUpdateAdapter; only update() in this class calls it.
     */
    public final RecentPostUpdateAdapter __deletionAdapter;

    /**
     * The AppDatabase argument is assigned to a c4.p_2 field, so AppDatabase is a c4.p_2. The one
     * instance is shared by the field and both adapters.
     */
    public RecentPostDaoImpl(final AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new RecentPostInsertAdapter(__db);
        this.__deletionAdapter = new RecentPostUpdateAdapter(__db);
    }

    /**
     * Returns whatever long h yields for the entity. If h throws, q is skipped but g still runs
     * from finally and the exception reaches the caller. The return inside try happens only after
     * q completes, and g runs before control leaves the method.
     */
    @Override
    public long insert(final RecentPostEntity recent) {
        __db.b();
        __db.c();
        try {
            final long _result = __insertionAdapter.h(recent);
            __db.q();
            return _result;
        } finally {
            __db.g();
        }
    }

    /**
     * Same call order as insert, but the result is the int from e added to a total that starts at
     * 0. With a single entity passed in, the count returned is exactly e's result.
     */
    @Override
    public int update(final RecentPostEntity recent) {
        int _total = 0;
        __db.b();
        __db.c();
        try {
            _total += __deletionAdapter.e(recent);
            __db.q();
            return _total;
        } finally {
            __db.g();
        }
    }

    /**
     * Builds a one-parameter query on postId, runs it and copies the first row's twenty columns
     * into a new RecentPostEntity.
     */
    @Override
    public RecentPostEntity findById(final String postId) {
        final String _sql = "SELECT * FROM mub_post_recent WHERE postId = ?";
        // The first argument to c matches the number of ? placeholders in the SQL: 1 here, 0 in
        // getAllPosts and getPostsFactory, and 1 in getRecentVideos.
        final c4.r_2 _statement = c4.r_2.c(1, _sql);
        // A null id goes through R instead of o, so o is never handed a null. Position 1 is the
        // single ? in the WHERE clause.
        if (postId == null) {
            _statement.R(1);
        } else {
            _statement.o(1, postId);
        }
        __db.b();
        // Once the cursor exists, the finally below closes it and calls l on the statement on
        // every path, including an exception thrown while fields are being copied.
        final Cursor _cursor = d3_2.H(__db, _statement, false);
        try {
            // Each column position is looked up once, before any row is read, and the stored index
            // is reused for every field read. The mapping below depends on these names matching
            // the table's columns.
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
            final RecentPostEntity _result;
            // moveToFirst is false for an empty result, which is how a missing id becomes a null
            // return. When it is true only this first row is read, so if several rows share the id
            // the rest are ignored.
            if (_cursor.moveToFirst()) {
                _result = new RecentPostEntity();
                // Each field read with getString is guarded by isNull, so a NULL column becomes a
                // Java null. Eighteen fields follow this pattern, while dateMillis and timestamp
                // are read with getLong and have no null check.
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
                // getLong returns a primitive, so whatever this column holds, dateMillis never
                // ends up null.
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
                // timestamp, like dateMillis, comes from getLong with no null check; it is the
                // column the other two queries sort on.
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before l is called on the statement, and both run whether
            // mapping returned normally or threw.
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Deletes every row of mub_post_recent whose postId equals one of the given ids, using DELETE
     * ... WHERE postId IN (...) with one position per list element. Ids that match no row simply
     * delete nothing, and a repeated id only repeats a position in the IN list.
     */
    @Override
    public void insertAll(final ArrayList ids) {
        __db.b();
        // The SQL text depends on the list size, so it is assembled on every call and passed to
        // __db.d rather than written as a fixed string like the queries.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM mub_post_recent WHERE postId IN (");
        final int _inputSize = ids.size();
        // one bind placeholder per id
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final h4.f_2 _stmt = __db.d(_sql);
        // Positions start at 1 and advance once per element, nulls included, so they stay aligned
        // with the placeholders. For ids ["a", null, "b"], "a" goes to position 1 through o, the
        // null to position 2 through R, and "b" to position 3 through o.
        int _argIndex = 1;
        for (String _item : (ArrayList<String>) ids) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.o(_argIndex, _item);
            }
            _argIndex++;
        }
        // Every position is filled before c is called, so only r and the q call sit inside try. g
        // in finally runs even if r throws, and in that case q is skipped.
        __db.c();
        try {
            _stmt.r();
            __db.q();
        } finally {
            __db.g();
        }
    }

    /**
     * Returns every row as a new list with the largest timestamp first. An empty table gives an
     * empty list, never null, unlike findById's missing-row case.
     */
    @Override
    public ArrayList getAllPosts() {
        final String _sql = "SELECT * FROM mub_post_recent ORDER BY timestamp DESC";
        final c4.r_2 _statement = c4.r_2.c(0, _sql);
        __db.b();
        final Cursor _cursor = d3_2.H(__db, _statement, false);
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
            // The list is presized to getCount, the row count the cursor reports, so adding the
            // rows does not need to grow it.
            final ArrayList<RecentPostEntity> _result = new ArrayList<RecentPostEntity>(_cursor.getCount());
            // The copy below matches findById field for field, so a column added to the entity has
            // to be read in all three queries of this class.
            while (_cursor.moveToNext()) {
                final RecentPostEntity _item;
                _item = new RecentPostEntity();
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
                // Each entity is a new object appended in cursor order, so the list keeps the
                // ORDER BY timestamp DESC order: rows with timestamps 30, 10 and 20 come back as
                // 30, 20, 10.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Runs no query and calls none of b, c or g. It builds the same newest-first SELECT as
     * getAllPosts and hands that statement, together with this DAO, to a new
     * RecentPostDataSourceFactory. The statement is not released with l here, as the other queries
     * do in finally; the returned factory keeps it.
     */
    @Override
    public RecentPostDataSourceFactory getPostsFactory() {
        final String _sql = "SELECT * FROM mub_post_recent ORDER BY timestamp DESC";
        final c4.r_2 _statement = c4.r_2.c(0, _sql);
        return new RecentPostDataSourceFactory(RecentPostDaoImpl.this,_statement);
    }

    /**
     * Keeps only rows whose format is exactly 'video', orders them by ascending timestamp so the
     * smallest timestamps come first, and caps the count at the LIMIT value.
     */
    @Override
    public ArrayList getRecentVideos() {
        final String _sql = "SELECT * FROM mub_post_recent WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
        final c4.r_2 _statement = c4.r_2.c(1, _sql);
        // LIMIT is the only ?, at position 1, and the code passes 9 with that position through A.
        // For example, with video rows timestamped 1 to 12 and a limit of 9, the rows timestamped
        // 1 through 9 come back, oldest first.
        _statement.A(1, 9);
        __db.b();
        // Rows with any other format, or a NULL format, fail format = 'video' and never reach the
        // cursor, so every entity built below has its format set to 'video'.
        final Cursor _cursor = d3_2.H(__db, _statement, false);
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
            final ArrayList<RecentPostEntity> _result = new ArrayList<RecentPostEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecentPostEntity _item;
                _item = new RecentPostEntity();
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
            // An empty list, not null, comes back when there are no video rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }
}
