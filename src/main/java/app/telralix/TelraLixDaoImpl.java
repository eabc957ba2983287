/*
 * Reads and writes mic_post rows as MediaRecord objects through one shared database handle. The
 * constructor builds three helpers on that handle: an insert adapter, a delete adapter and a
 * prepared delete-by-module query. In the write methods __db.g() runs from a finally block, while
 * __db.q() is reached only after the helper call returns normally. The two list queries map the
 * same named columns into a fresh MediaRecord per row. The paged query only binds its module id
 * and passes the statement on to a factory.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import model.MediaRecord;

import java.util.ArrayList;
import java.util.List;

public final class TelraLixDaoImpl implements TelraLixDao {

    /**
     * Declared as c4.p_2 but set from an AppDatabase in the constructor, so every helper and query
     * here works on the same handle the adapters were built with.
     */
    public final c4.p_2 __db;

    public final TelraLixInsertAdapter __upsertAdapterOfTelraLix;

    public final TelraLixDeleteAdapter __deleteAdapterOfTelraLix;

    public final TelraLixDeleteByModuleQuery __preparedStmtOfDeleteByModule;

    /**
     * All three helpers are created eagerly from the same database, so one DaoImpl keeps one of
     * each for its lifetime.
     */
    public TelraLixDaoImpl(final AppDatabase __db) {
        this.__db = __db;
        this.__upsertAdapterOfTelraLix = new TelraLixInsertAdapter(__db);
        this.__deleteAdapterOfTelraLix = new TelraLixDeleteAdapter(__db);
        this.__preparedStmtOfDeleteByModule = new TelraLixDeleteByModuleQuery(__db);
    }

    /**
     * If j(posts) throws, __db.q() is skipped, the finally still runs __db.g(), and the exception
     * reaches the caller; on success the adapter's value is returned as is.
     */
    @Override
    public tf.a_2 insert(final ArrayList<MediaRecord> posts) {
        __db.b();
        __db.c();
        try {
            tf.a_2 _result = __upsertAdapterOfTelraLix.j(posts);
            __db.q();
            return _result;
        } finally {
            __db.g();
        }
    }

    /**
     * Same call order as insert. _total starts at 0 and receives one adapter result, so the
     * returned count is exactly what f(posts) reports; an empty list goes straight to the adapter
     * with no early return.
     */
    @Override
    public int delete(final List<MediaRecord> posts) {
        __db.b();
        int _total = 0;
        __db.c();
        try {
            _total += __deleteAdapterOfTelraLix.f(posts);
            __db.q();
            // The return inside try still runs the finally first, so g() executes before the
            // caller receives the count.
            return _total;
        } finally {
            __db.g();
        }
    }

    // Returns at most nine video posts.
    @Override
    public ArrayList<MediaRecord> getAllPosts() {
        // Rows come back by ascending timestamp, and rows with equal timestamps are ordered by the
        // date text descending. For timestamps 3, 1, 3 the row with 1 comes first, then the two
        // rows with 3, the larger date string first. The one placeholder is the LIMIT.
        final String _sql = "SELECT * FROM mic_post WHERE format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?";
        // The 1 passed here matches the single ? in the query; getAllPostsSorted passes 0 for its
        // query, which has no placeholder.
        final c4.r_2 _statement = c4.r_2.c(1, _sql);
        int _argIndex = 1;
        // Placeholder indexes start at 1, so index 1 is the LIMIT value.
        _statement.A(_argIndex, 9);
        __db.b();
        // The cursor is created before the try; from the next line on, the finally block closes it
        // whatever happens during mapping.
        final Cursor _cursor = d3_2.H(__db, _statement, false);
        try {
            // Each int returned here is used below as a Cursor column index; computing them once
            // before the loop leaves each row with plain reads.
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfPostId = q.x(_cursor, "postId");
            final int _cursorIndexOfMicModuleId = q.x(_cursor, "micModuleId");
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
            // Presized to the cursor's row count, which the LIMIT keeps at 9 or fewer.
            final ArrayList<MediaRecord> _result = new ArrayList<MediaRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaRecord _item;
                _item = new MediaRecord();
                // Integer and long columns (id, micModuleId, dateMillis, timestamp) are read with
                // no isNull check, while every text column is checked first so that SQL NULL is
                // stored as Java null explicitly.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = _cursor.getString(_cursorIndexOfPostId);
                }
                // The micModuleId column is stored in the record's sortOrder field; no field named
                // micModuleId is written.
                _item.sortOrder = _cursor.getInt(_cursorIndexOfMicModuleId);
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
                // dateMillis is a numeric column separate from the date text; only date takes part
                // in the ORDER BY.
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
                // duration is kept as text and read with getString, like the other optional
                // fields.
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
                // timestamp is the primary sort key, so rows already arrive in that order as they
                // are added.
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // Rows are appended in cursor order, so list positions follow the ORDER BY.
                _result.add(_item);
            }
            // An empty table or a table with no video rows yields an empty list, never null.
            return _result;
        } finally {
            // Runs on success and on any exception from the mapping; the cursor is closed before
            // _statement.l() is called.
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public ArrayList<MediaRecord> getAllPostsSorted() {
        // No WHERE and no LIMIT: every mic_post row of any format is returned, in the same
        // timestamp-then-date order as getAllPosts.
        final String _sql = "SELECT * FROM mic_post ORDER BY timestamp ASC, date DESC";
        final c4.r_2 _statement = c4.r_2.c(0, _sql);
        __db.b();
        final Cursor _cursor = d3_2.H(__db, _statement, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfPostId = q.x(_cursor, "postId");
            final int _cursorIndexOfMicModuleId = q.x(_cursor, "micModuleId");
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
            // Unlike getAllPosts, this list has no upper bound; its size equals the table's row
            // count.
            final ArrayList<MediaRecord> _result = new ArrayList<MediaRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaRecord _item;
                _item = new MediaRecord();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = _cursor.getString(_cursorIndexOfPostId);
                }
                // Same column-to-field mapping as getAllPosts, including micModuleId into
                // sortOrder, so a change to either copy must be mirrored in the other.
                _item.sortOrder = _cursor.getInt(_cursorIndexOfMicModuleId);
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
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public TelraLixPagingSourceFactory getPagingSourceByModule(final int moduleId) {
        // Selects only mic_post columns, so the LEFT JOIN adds none to the result; the WHERE keeps
        // just posts whose micModuleId equals the bound id, ordered like the other queries.
        final String _sql = "SELECT mic_post.* FROM mic_post LEFT JOIN mic_module ON (mic_post.micModuleId = mic_module.id) WHERE (mic_post.micModuleId = ?) ORDER BY mic_post.timestamp ASC, mic_post.date DESC";
        final c4.r_2 _statement = c4.r_2.c(1, _sql);
        int _argIndex = 1;
        // This method opens no cursor and makes no further database call; it returns a factory
        // that holds this DAO and the bound statement.
        _statement.A(_argIndex, moduleId);
        return new TelraLixPagingSourceFactory(TelraLixDaoImpl.this, _statement);
    }

    /**
     * Order matters: the statement is fetched and bound before __db.c(), r() runs between c() and
     * q(), and in the finally g() runs before the statement is passed back through c(_stmt), so it
     * is passed back even when r() throws.
     */
    @Override
    public void deleteByModule(final int moduleId) {
        __db.b();
        final h4.f_2 _stmt = __preparedStmtOfDeleteByModule.a();
        int _argIndex = 1;
        // The module id goes to placeholder index 1.
        _stmt.A(_argIndex, moduleId);
        __db.c();
        try {
            _stmt.r();
            __db.q();
        } finally {
            __db.g();
            __preparedStmtOfDeleteByModule.c(_stmt);
        }
    }
}
