/*
 * Stores and reads muv_post_search rows through one database handle and three helpers built from
 * it in the constructor. Each read acquires a query, binds its arguments, runs it and copies every
 * row into a MuvPostSearch field by field, then closes the cursor and releases the query in
 * finally. Each write opens a transaction on db, runs one helper call, marks it successful and
 * ends it in finally, so a thrown error skips the success mark. getQueryHelper only prepares a
 * query and passes it to SearchPostFactory, whose loaders run it later.
 */
package app.muv.db;

import android.database.Cursor;

import entity.MuvPostSearch;
import app.room.CursorUtil;
import app.room.Database;
import app.room.DbUtil;
import app.room.RoomSqlQuery;
import tf.a_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.SqlStatement;

import java.util.ArrayList;

public final class SearchPostDao implements MuvPostSearchDao {

    /**
     * SearchPostFactory reads this field to give its loaders the same database, and every
     * transaction in this class is begun and ended on it.
     */
    public final Database db;

    /**
     * Used by insertSearch for a single row and by mapSearchResults for a list, so both insert
     * paths go through the same adapter.
     */
    public final MuvPostSearchInsertAdapter insertAdapter;

    /**
     * Used only by updateSearch, which returns the count this adapter reports.
     */
    public final MuvPostSearchUpdateAdapter updateAdapter;

    /**
     * Supplies the statement that clearSearch runs; unlike the delete in MuvPostDao2, no argument
     * is bound to it.
     */
    public final MuvPostSearchDeleteAllQuery deleteAllStatement;

    public SearchPostDao(AppDatabase database) {
        this.db = database;
        this.insertAdapter = new MuvPostSearchInsertAdapter(database);
        this.updateAdapter = new MuvPostSearchUpdateAdapter(database);
        // All three helpers are built from the same database object stored in db, the one every
        // write here opens its transaction on.
        this.deleteAllStatement = new MuvPostSearchDeleteAllQuery(database);
    }

    @Override
    public final ArrayList getAllSearchResults() {
        // Rows must have format exactly 'video' and are sorted by timestamp ascending only, with
        // no date tiebreak as in the muv_post queries, so rows with equal timestamps come back in
        // an order the SQL does not fix.
        final String _sql = "SELECT * FROM muv_post_search WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        // The cap is fixed at 9: with fifteen video rows, only the nine earliest by timestamp are
        // returned.
        int _tmpLimit = 9;
        _statement.bindLong(_argIndex, _tmpLimit);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DbUtil.query(this.db, _statement, false);
        try {
            // Unlike the muv_post mapping, no id or muvModuleId column is read here; postId is the
            // column that findSearchByPostId looks rows up by.
            int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(cursor, "module");
            int _cursorIndexOfPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "player");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(cursor, "dateMillis");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
            int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int _cursorIndexOfThumbFull = CursorUtil.getColumnIndexOrThrow(cursor, "thumbFull");
            int _cursorIndexOfStreamData = CursorUtil.getColumnIndexOrThrow(cursor, "streamData");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int _cursorIndexOfBadge1 = CursorUtil.getColumnIndexOrThrow(cursor, "badge1");
            int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(cursor, "badge2");
            int _cursorIndexOfBadge3 = CursorUtil.getColumnIndexOrThrow(cursor, "badge3");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Capacity equals the row count, so the list never regrows; when no video rows exist,
            // the result is an empty list, never null.
            int _count = cursor.getCount();
            ArrayList<MuvPostSearch> _result = new ArrayList<>(_count);
            while (cursor.moveToNext()) {
                final MuvPostSearch _item;
                _item = new MuvPostSearch();
                // Each text column gets an explicit isNull branch so that a SQL NULL becomes a
                // Java null; this if/else form behaves the same as the ternaries in MuvPostDao2.
                if (cursor.isNull(_cursorIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = cursor.getString(_cursorIndexOfPostId);
                }
                if (cursor.isNull(_cursorIndexOfModule)) {
                    _item.module = null;
                } else {
                    _item.module = cursor.getString(_cursorIndexOfModule);
                }
                if (cursor.isNull(_cursorIndexOfPlayer)) {
                    _item.player = null;
                } else {
                    _item.player = cursor.getString(_cursorIndexOfPlayer);
                }
                if (cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(_cursorIndexOfTitle);
                }
                if (cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = cursor.getString(_cursorIndexOfDate);
                }
                // dateMillis, like timestamp below, is read as a long with no null check, so these
                // two fields are always filled from whatever the cursor returns.
                _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
                if (cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = cursor.getString(_cursorIndexOfContent);
                }
                if (cursor.isNull(_cursorIndexOfFormat)) {
                    _item.format = null;
                } else {
                    _item.format = cursor.getString(_cursorIndexOfFormat);
                }
                if (cursor.isNull(_cursorIndexOfDuration)) {
                    _item.duration = null;
                } else {
                    _item.duration = cursor.getString(_cursorIndexOfDuration);
                }
                if (cursor.isNull(_cursorIndexOfPoster)) {
                    _item.poster = null;
                } else {
                    _item.poster = cursor.getString(_cursorIndexOfPoster);
                }
                if (cursor.isNull(_cursorIndexOfThumb)) {
                    _item.thumb = null;
                } else {
                    _item.thumb = cursor.getString(_cursorIndexOfThumb);
                }
                if (cursor.isNull(_cursorIndexOfThumbFull)) {
                    _item.thumbFull = null;
                } else {
                    _item.thumbFull = cursor.getString(_cursorIndexOfThumbFull);
                }
                if (cursor.isNull(_cursorIndexOfStreamData)) {
                    _item.streamData = null;
                } else {
                    _item.streamData = cursor.getString(_cursorIndexOfStreamData);
                }
                if (cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = cursor.getString(_cursorIndexOfUrl);
                }
                if (cursor.isNull(_cursorIndexOfCategories)) {
                    _item.categories = null;
                } else {
                    _item.categories = cursor.getString(_cursorIndexOfCategories);
                }
                if (cursor.isNull(_cursorIndexOfTags)) {
                    _item.tags = null;
                } else {
                    _item.tags = cursor.getString(_cursorIndexOfTags);
                }
                if (cursor.isNull(_cursorIndexOfBadge1)) {
                    _item.badge1 = null;
                } else {
                    _item.badge1 = cursor.getString(_cursorIndexOfBadge1);
                }
                if (cursor.isNull(_cursorIndexOfBadge2)) {
                    _item.badge2 = null;
                } else {
                    _item.badge2 = cursor.getString(_cursorIndexOfBadge2);
                }
                if (cursor.isNull(_cursorIndexOfBadge3)) {
                    _item.badge3 = null;
                } else {
                    _item.badge3 = cursor.getString(_cursorIndexOfBadge3);
                }
                _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup order as the other reads: the cursor is closed and then the query
            // released, on every exit including exceptions.
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int updateSearch(final MuvPostSearch muvPost) {
        // Starts at 0, so the return is exactly the adapter's count for this one row; if handle
        // throws, no value is returned.
        int _total = 0;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The single row goes to handle inside this transaction; if it throws,
            // setTransactionSuccessful is skipped while endTransaction still runs.
            _total += this.updateAdapter.handle(muvPost);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return _total;
    }

    @Override
    public final MuvPostSearch findSearchByPostId(final String postId) {
        // Matches on postId alone; if several rows share a postId, only the first row the cursor
        // yields is mapped and the others are ignored.
        final String _sql = "SELECT * FROM muv_post_search WHERE postId = ?";
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        // A null postId is bound as SQL NULL, and because postId = NULL is never true in SQL, a
        // null argument always produces a null result.
        if (postId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, postId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DbUtil.query(this.db, _statement, false);
        try {
            int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(cursor, "module");
            int _cursorIndexOfPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "player");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(cursor, "dateMillis");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
            int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int _cursorIndexOfThumbFull = CursorUtil.getColumnIndexOrThrow(cursor, "thumbFull");
            int _cursorIndexOfStreamData = CursorUtil.getColumnIndexOrThrow(cursor, "streamData");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int _cursorIndexOfBadge1 = CursorUtil.getColumnIndexOrThrow(cursor, "badge1");
            int _cursorIndexOfBadge2 = CursorUtil.getColumnIndexOrThrow(cursor, "badge2");
            int _cursorIndexOfBadge3 = CursorUtil.getColumnIndexOrThrow(cursor, "badge3");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Stays null when no row matches, so callers get null rather than an empty object.
            MuvPostSearch _result = null;
            // moveToFirst replaces the loop used by the list reads, since at most one item is
            // returned.
            if (cursor.moveToFirst()) {
                _result = new MuvPostSearch();
                if (cursor.isNull(_cursorIndexOfPostId)) {
                    _result.postId = null;
                } else {
                    _result.postId = cursor.getString(_cursorIndexOfPostId);
                }
                if (cursor.isNull(_cursorIndexOfModule)) {
                    _result.module = null;
                } else {
                    _result.module = cursor.getString(_cursorIndexOfModule);
                }
                if (cursor.isNull(_cursorIndexOfPlayer)) {
                    _result.player = null;
                } else {
                    _result.player = cursor.getString(_cursorIndexOfPlayer);
                }
                if (cursor.isNull(_cursorIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = cursor.getString(_cursorIndexOfTitle);
                }
                if (cursor.isNull(_cursorIndexOfDate)) {
                    _result.date = null;
                } else {
                    _result.date = cursor.getString(_cursorIndexOfDate);
                }
                _result.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
                if (cursor.isNull(_cursorIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = cursor.getString(_cursorIndexOfContent);
                }
                if (cursor.isNull(_cursorIndexOfFormat)) {
                    _result.format = null;
                } else {
                    _result.format = cursor.getString(_cursorIndexOfFormat);
                }
                if (cursor.isNull(_cursorIndexOfDuration)) {
                    _result.duration = null;
                } else {
                    _result.duration = cursor.getString(_cursorIndexOfDuration);
                }
                if (cursor.isNull(_cursorIndexOfPoster)) {
                    _result.poster = null;
                } else {
                    _result.poster = cursor.getString(_cursorIndexOfPoster);
                }
                if (cursor.isNull(_cursorIndexOfThumb)) {
                    _result.thumb = null;
                } else {
                    _result.thumb = cursor.getString(_cursorIndexOfThumb);
                }
                if (cursor.isNull(_cursorIndexOfThumbFull)) {
                    _result.thumbFull = null;
                } else {
                    _result.thumbFull = cursor.getString(_cursorIndexOfThumbFull);
                }
                if (cursor.isNull(_cursorIndexOfStreamData)) {
                    _result.streamData = null;
                } else {
                    _result.streamData = cursor.getString(_cursorIndexOfStreamData);
                }
                if (cursor.isNull(_cursorIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = cursor.getString(_cursorIndexOfUrl);
                }
                if (cursor.isNull(_cursorIndexOfCategories)) {
                    _result.categories = null;
                } else {
                    _result.categories = cursor.getString(_cursorIndexOfCategories);
                }
                if (cursor.isNull(_cursorIndexOfTags)) {
                    _result.tags = null;
                } else {
                    _result.tags = cursor.getString(_cursorIndexOfTags);
                }
                if (cursor.isNull(_cursorIndexOfBadge1)) {
                    _result.badge1 = null;
                } else {
                    _result.badge1 = cursor.getString(_cursorIndexOfBadge1);
                }
                if (cursor.isNull(_cursorIndexOfBadge2)) {
                    _result.badge2 = null;
                } else {
                    _result.badge2 = cursor.getString(_cursorIndexOfBadge2);
                }
                if (cursor.isNull(_cursorIndexOfBadge3)) {
                    _result.badge3 = null;
                } else {
                    _result.badge3 = cursor.getString(_cursorIndexOfBadge3);
                }
                _result.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public final SearchPostFactory getQueryHelper() {
        // With no filter and no limit, the paged source covers every search row, unlike
        // getAllSearchResults, which caps at nine video rows.
        final String _sql = "SELECT * FROM muv_post_search ORDER BY timestamp ASC";
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, _sql);
        // The query is not run here; SearchPostFactory keeps it and each loader it creates
        // executes it, so this method opens no cursor and releases nothing.
        return new SearchPostFactory(this, _statement);
    }

    @Override
    public final long insertSearch(final MuvPostSearch muvPost) {
        // The check runs before the transaction opens and outside the try, so a throw here leaves
        // no transaction to end.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The id is returned only after setTransactionSuccessful, and the finally ends the
            // transaction before the value reaches the caller.
            long _result = this.insertAdapter.insertAndReturnId(muvPost);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final void clearSearch() {
        this.db.assertNotSuspendingTransaction();
        // The statement is created before the transaction and released in finally after it ends,
        // so it is handed back even when the delete throws.
        final SqlStatement _stmt = this.deleteAllStatement.createStatement();
        this.db.beginTransaction();
        try {
            // No argument is bound, and nothing the statement reports is returned, so callers
            // cannot learn how many rows were removed.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public final a_2 mapSearchResults(final ArrayList posts) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Uses the same insertAdapter as insertSearch; the result of j is returned unchanged
            // once the transaction has been marked successful.
            final a_2 ids = this.insertAdapter.j(posts);
            db.setTransactionSuccessful();
            return ids;
        } finally {
            db.endTransaction();
        }
    }
}
