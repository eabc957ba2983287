/*
 * Reads and writes muv_post rows through one shared database handle and three helpers built from
 * it in the constructor. Each read acquires a query, binds its arguments, runs it and copies every
 * cursor row into a MuvPost field by field, then closes the cursor and releases the query in
 * finally. Each write follows the same order: check, begin a transaction on db, run one helper
 * call, mark the transaction successful, and end it in finally, so a thrown error skips the
 * success mark. getPostQuery does no reading itself: it binds its query and hands it to a
 * MuvPostFactory, whose loaders run it later.
 */
package app.muv.db;

import android.database.Cursor;

import entity.MuvPost;
import app.room.CursorUtil;
import app.room.Database;
import app.room.DbUtil;
import app.room.RoomSqlQuery;
import tf.a_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;

public final class MuvPostDao2 implements MuvPostDao {
    /**
     * MuvPostFactory reads this field to give its loaders the same database, and every transaction
     * in this class is begun and ended on it.
     */
    public final Database db;
    public final MuvPostInsertAdapter insertAdapter;
    /**
     * Used only by updatePosts, through handleMultiple; the count it reports is what that method
     * returns.
     */
    public final MuvPostDeleteAdapter updateAdapter;

    /**
     * Supplies the statement that deletePostsByModule creates, binds, runs and releases on each
     * call.
     */
    public final MuvPostDeleteByModuleQuery deleteStatement;

    /**
     * Each helper is built from the same database object stored in db, the one every method here
     * opens its transactions on.
     */
    public MuvPostDao2(AppDatabase database) {
        this.db = database;
        this.insertAdapter = new MuvPostInsertAdapter(database);
        this.updateAdapter = new MuvPostDeleteAdapter(database);
        this.deleteStatement = new MuvPostDeleteByModuleQuery(database);
    }

    @Override
    public final a_2 mapPosts(final ArrayList posts) {
        // The check runs before beginTransaction and outside the try, so if it throws, no
        // transaction has been opened and the finally is never entered.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The result of the adapter's j call is returned unchanged; if j throws,
            // setTransactionSuccessful is skipped while the finally still ends the transaction.
            final a_2 ids = this.insertAdapter.j(posts);
            db.setTransactionSuccessful();
            return ids;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final MuvPostFactory getPostQuery(final int moduleId) {
        // Only muv_post columns are selected, so the join adds no fields to the rows; posts sort
        // by timestamp ascending and, for equal timestamps, by date descending, e.g. two posts
        // with timestamp 100 and dates "b" and "a" come out "b" first.
        final String _sql = "SELECT muv_post.* FROM muv_post LEFT JOIN muv_module ON (muv_post.muvModuleId = muv_module.id) WHERE (muv_post.muvModuleId = ?) ORDER BY muv_post.timestamp ASC, muv_post.date DESC";
        // The SQL has one placeholder, so the query is acquired for one argument; SQL argument
        // positions start at 1, which is why _argIndex begins at 1.
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, moduleId);
        // Nothing is run here: the factory keeps the bound query and each PagingSource it creates
        // executes it, so this method opens no cursor and needs no cleanup.
        return new MuvPostFactory(this, _statement);
    }

    @Override
    public final ArrayList getPendingPosts() {
        // With no WHERE and no LIMIT, every muv_post row is returned, in the same
        // timestamp-then-date order as getPostQuery.
        final String _sql = "SELECT * FROM muv_post ORDER BY timestamp ASC, date DESC";
        // Zero arguments, since the SQL has no placeholders.
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, _sql);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DbUtil.query(this.db, _statement, false);
        try {
            // Column positions are looked up by name once before the loop, so each row is read by
            // index and the mapping does not depend on the column order that SELECT * produces.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int _cursorIndexOfMuvModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "muvModuleId");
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
            // The list is sized to the row count so adding rows never grows it; with no rows the
            // method returns an empty list, not null.
            int _count = cursor.getCount();
            ArrayList<MuvPost> _result = new ArrayList<>(_count);
            while (cursor.moveToNext()) {
                MuvPost _item = new MuvPost();
                // id and muvModuleId are read with getInt, and dateMillis and timestamp with
                // getLong, without a null check, so unlike the text fields they are always filled
                // with whatever the cursor returns.
                _item.id = cursor.getInt(_cursorIndexOfId);
                // Each text column is checked with isNull first so that a SQL NULL becomes a Java
                // null instead of going through getString.
                _item.postId = cursor.isNull(_cursorIndexOfPostId) ? null : cursor.getString(_cursorIndexOfPostId);
                _item.muvModuleId = cursor.getInt(_cursorIndexOfMuvModuleId);
                _item.module = cursor.isNull(_cursorIndexOfModule) ? null : cursor.getString(_cursorIndexOfModule);
                _item.player = cursor.isNull(_cursorIndexOfPlayer) ? null : cursor.getString(_cursorIndexOfPlayer);
                _item.title = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                _item.date = cursor.isNull(_cursorIndexOfDate) ? null : cursor.getString(_cursorIndexOfDate);
                _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
                _item.content = cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent);
                _item.format = cursor.isNull(_cursorIndexOfFormat) ? null : cursor.getString(_cursorIndexOfFormat);
                _item.duration = cursor.isNull(_cursorIndexOfDuration) ? null : cursor.getString(_cursorIndexOfDuration);
                _item.poster = cursor.isNull(_cursorIndexOfPoster) ? null : cursor.getString(_cursorIndexOfPoster);
                _item.thumb = cursor.isNull(_cursorIndexOfThumb) ? null : cursor.getString(_cursorIndexOfThumb);
                _item.thumbFull = cursor.isNull(_cursorIndexOfThumbFull) ? null : cursor.getString(_cursorIndexOfThumbFull);
                _item.streamData = cursor.isNull(_cursorIndexOfStreamData) ? null : cursor.getString(_cursorIndexOfStreamData);
                _item.url = cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl);
                _item.categories = cursor.isNull(_cursorIndexOfCategories) ? null : cursor.getString(_cursorIndexOfCategories);
                _item.tags = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                _item.badge1 = cursor.isNull(_cursorIndexOfBadge1) ? null : cursor.getString(_cursorIndexOfBadge1);
                _item.badge2 = cursor.isNull(_cursorIndexOfBadge2) ? null : cursor.getString(_cursorIndexOfBadge2);
                _item.badge3 = cursor.isNull(_cursorIndexOfBadge3) ? null : cursor.getString(_cursorIndexOfBadge3);
                _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query in finally makes both happen on
            // every exit, including an exception thrown while looking up a column or reading a
            // row.
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void deletePostsByModule(final int muvModuleId) {
        this.db.assertNotSuspendingTransaction();
        // A statement is taken from deleteStatement for this call and handed back in the finally
        // after the transaction ends, whether or not the delete throws.
        final SqlStatement _stmt = this.deleteStatement.createStatement();
        int _argIndex = 1;
        // muvModuleId is the statement's only argument, bound at position 1.
        _stmt.bindLong(_argIndex, muvModuleId);
        this.db.beginTransaction();
        try {
            // Whatever executeUpdateDelete reports is not kept and the method returns nothing, so
            // callers cannot tell how many rows matched.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public final ArrayList getAllPosts() {
        // Only rows whose format is exactly 'video' qualify, in the same order as getPendingPosts
        // and cut off by the bound limit, so this returns a filtered, capped subset rather than
        // every post.
        final String _sql = "SELECT * FROM muv_post WHERE format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?";
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        // The limit is fixed at 9: with twelve matching video rows, only the first nine in sort
        // order are returned.
        int _tmpLimit = 9;
        _statement.bindLong(_argIndex, _tmpLimit);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DbUtil.query(this.db, _statement, false);
        try {
            // The column lookup and row mapping repeat getPendingPosts exactly, so any change to
            // the MuvPost columns has to be made in both places.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            int _cursorIndexOfMuvModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "muvModuleId");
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
            int _count = cursor.getCount();
            ArrayList<MuvPost> _result = new ArrayList<>(_count);
            while (cursor.moveToNext()) {
                MuvPost _item = new MuvPost();
                _item.id = cursor.getInt(_cursorIndexOfId);
                _item.postId = cursor.isNull(_cursorIndexOfPostId) ? null : cursor.getString(_cursorIndexOfPostId);
                _item.muvModuleId = cursor.getInt(_cursorIndexOfMuvModuleId);
                _item.module = cursor.isNull(_cursorIndexOfModule) ? null : cursor.getString(_cursorIndexOfModule);
                _item.player = cursor.isNull(_cursorIndexOfPlayer) ? null : cursor.getString(_cursorIndexOfPlayer);
                _item.title = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                _item.date = cursor.isNull(_cursorIndexOfDate) ? null : cursor.getString(_cursorIndexOfDate);
                _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
                _item.content = cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent);
                _item.format = cursor.isNull(_cursorIndexOfFormat) ? null : cursor.getString(_cursorIndexOfFormat);
                _item.duration = cursor.isNull(_cursorIndexOfDuration) ? null : cursor.getString(_cursorIndexOfDuration);
                _item.poster = cursor.isNull(_cursorIndexOfPoster) ? null : cursor.getString(_cursorIndexOfPoster);
                _item.thumb = cursor.isNull(_cursorIndexOfThumb) ? null : cursor.getString(_cursorIndexOfThumb);
                _item.thumbFull = cursor.isNull(_cursorIndexOfThumbFull) ? null : cursor.getString(_cursorIndexOfThumbFull);
                _item.streamData = cursor.isNull(_cursorIndexOfStreamData) ? null : cursor.getString(_cursorIndexOfStreamData);
                _item.url = cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl);
                _item.categories = cursor.isNull(_cursorIndexOfCategories) ? null : cursor.getString(_cursorIndexOfCategories);
                _item.tags = cursor.isNull(_cursorIndexOfTags) ? null : cursor.getString(_cursorIndexOfTags);
                _item.badge1 = cursor.isNull(_cursorIndexOfBadge1) ? null : cursor.getString(_cursorIndexOfBadge1);
                _item.badge2 = cursor.isNull(_cursorIndexOfBadge2) ? null : cursor.getString(_cursorIndexOfBadge2);
                _item.badge3 = cursor.isNull(_cursorIndexOfBadge3) ? null : cursor.getString(_cursorIndexOfBadge3);
                _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int updatePosts(final List<MuvPost> muvPosts) {
        // _total starts at 0 and takes the adapter's count; if handleMultiple throws, the
        // exception propagates and nothing is returned.
        int _total = 0;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list goes to handleMultiple in one call inside this one transaction, so if
            // it throws partway through, setTransactionSuccessful is never reached for the entire
            // batch.
            _total += this.updateAdapter.handleMultiple(muvPosts);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return _total;
    }
}
