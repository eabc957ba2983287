/*
 * Works on the mic_post_related table through one database object that all four methods share.
 * deleteAll runs a statement taken from its prepared-statement holder and passes it back
 * afterwards, and observeByIds hands a list to the insertion adapter; both wrap the work in the
 * same c, q, g sequence with g in a finally block. pagedPosts and getPostsByTag bind the same
 * single-argument query, which keeps the rows whose postId differs from the argument. The first
 * only wraps the statement in a factory; the second runs it and copies each row into a
 * GenreRecord.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

import model.GenreRecord;

public final class SavedPostDaoImpl implements RelatedPostDao {
    /**
     * Shared by every method; the constructor passes this same instance to both helpers, so they
     * and this DAO use one database.
     */
    public final c4.p_2 __db;

    public final RelatedPostInsertAdapter __insertionAdapterOfPlaylistRecord;

    /**
     * deleteAll takes a statement from this holder with a() and passes that same statement back to
     * c() in a finally block, so the pair stays matched even when execution throws.
     */
    public final RelatedPostDeleteAllQuery __preparedStmtOfDeleteAll;


    public SavedPostDaoImpl(final AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylistRecord = new RelatedPostInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new RelatedPostDeleteAllQuery(__db);
    }



    @Override
    public void deleteAll() {
        __db.b();
        final h4.f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        // q() follows r() inside the try, so it is reached only when r() returns normally; g() in
        // finally runs on both paths, and the statement is passed back after it.
        try {
            _stmt.r();
            __db.q();
        } finally {
            __db.g();
            __preparedStmtOfDeleteAll.c(_stmt);
        }
    }

    /**
     * Passes the raw list to the insertion adapter's j() and returns j()'s result. The result is
     * stored before q(), so a throw from j() skips q() but still reaches g().
     */
    @Override
    public tf.a_2 observeByIds(final ArrayList records) {
        __db.b();
        __db.c();
        try {
            final tf.a_2 _result = __insertionAdapterOfPlaylistRecord.j(records);
            __db.q();
            return _result;
        } finally {
            __db.g();
        }
    }

    /**
     * Binds the statement but runs nothing here; the returned factory receives this DAO and the
     * bound statement.
     */
    @Override
    public RelatedPostDataSourceFactory pagedPosts(final String postId) {
        // The subquery yields only postIds equal to the argument, so exactly those rows drop out.
        // With rows a, b, c and argument b, the result is a and c, ordered by ascending timestamp
        // and then by descending date. An argument that matches no row leaves the subquery empty,
        // and every row comes back.
        final c4.r_2 _statement = c4.r_2.c(1, "SELECT * FROM mic_post_related WHERE postId NOT IN (SELECT postId FROM mic_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        int _argIndex = 1;
        if (postId == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, postId);
        }
        return new RelatedPostDataSourceFactory(this, _statement);
    }

    /**
     * Runs the same query as pagedPosts at once and returns all matching rows; with no match it
     * returns an empty list, not null.
     */
    @Override
    public ArrayList<GenreRecord> getPostsByTag(final String postId) {
        final c4.r_2 _statement = c4.r_2.c(1, "SELECT * FROM mic_post_related WHERE postId NOT IN (SELECT postId FROM mic_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC");
        int _argIndex = 1;
        if (postId == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, postId);
        }
        __db.b();
        // The cursor is opened before the try, so the finally block only runs when there is a
        // cursor to close.
        final Cursor _cursor = d3_2.H(__db, _statement, false);
        try {
            // Each position is looked up by column name once and then used as the Cursor index for
            // every row, so the order of the SELECT * columns does not matter.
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
            // Sized from the row count so the list does not grow while it fills.
            final ArrayList<GenreRecord> _result = new ArrayList<GenreRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GenreRecord _item;
                _item = new GenreRecord();
                // The postId column is stored in the record's label field. Every text column turns
                // a SQL NULL into a Java null instead of reading it with getString.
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
                // dateMillis here and timestamp below are read directly with getLong and have no
                // null branch, unlike the text columns.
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
            // Runs on both normal return and exception, closing the cursor before l() is called on
            // the statement.
            _cursor.close();
            _statement.l();
        }
    }
}
