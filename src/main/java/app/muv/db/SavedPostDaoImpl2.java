/*
 * Reads and writes saved posts in the muv_post_saved table. Writes go through one of three helpers
 * built in the constructor from the same database: an insert adapter, an update adapter and a
 * prepared delete-by-id statement. Each write runs inside the same __db.b(), c(), q(), g()
 * sequence, with g() in a finally block. Reads build a statement from SQL text, get a cursor from
 * d3_2.H and copy each row's twenty columns into a SavedPost, closing the cursor afterwards. The
 * paged read only prepares its statement and hands it to SavedPostDataSourceFactory.
 */
package app.muv.db;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import com.valtatec.app.db.AppDatabase;
import dd.SavedPost;
import com.onesignal.d3_2;
import sqlite.f_2;

import java.util.ArrayList;

public final class SavedPostDaoImpl2 implements SavedPostDao {
  /**
   * Database that every helper below is built from, so all reads and writes in this class go to
   * one database instance.
   */
  public final p_2 __db;

  public final SavedPostInsertAdapter __insertionAdapterOfSavedPost;

  /**
   * Holds the SavedPostUpdateAdapter that update() writes through.
   */
  public final SavedPostUpdateAdapter __deletionAdapterOfSavedPost;

  /**
   * deleteById gets its statement from a() on each call and passes it to c() in its finally block,
   * on both success and failure.
   */
  public final SavedPostDeleteByIdQuery __preparedStmtOfDeleteById;

  /**
   * All three helpers are built eagerly here from the database passed in.
   */
  public SavedPostDaoImpl2(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedPost = new SavedPostInsertAdapter(__db);
    this.__deletionAdapterOfSavedPost = new SavedPostUpdateAdapter(__db);
    this.__preparedStmtOfDeleteById = new SavedPostDeleteByIdQuery(__db);
  }

  /**
   * Returns whatever h(post) yields. q() runs only when h returns normally, and g() runs in the
   * finally block whether or not h throws, so an exception from h skips q() but still reaches g().
   */
  @Override
  public final long insert(final SavedPost post) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfSavedPost.h(post);
      __db.q();
      return _result;
    } finally {
      __db.g();
    }
  }

  /**
   * Adds the single e(post) result to a zero counter, so the returned count equals that result. As
   * in insert, q() is skipped and g() still runs if e throws.
   */
  @Override
  public final int update(final SavedPost post) {
    __db.b();
    __db.c();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSavedPost.e(post);
      __db.q();
      return _total;
    } finally {
      __db.g();
    }
  }

  /**
   * Binds the id to parameter 1 before c() is called, taking one branch for a null id and another
   * for a non-null one.
   */
  @Override
  public final void deleteById(final String postId) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteById.a();
    if (postId == null) {
      _stmt.R(1);
    } else {
      _stmt.o(1, postId);
    }
    __db.c();
    try {
      _stmt.r();
      __db.q();
    } finally {
      __db.g();
      // Runs after g() even when r() throws, so once the try block is entered the statement is
      // always passed back to c().
      __preparedStmtOfDeleteById.c(_stmt);
    }
  }

  @Override
  public final SavedPost getById(final String postId) {
    // Looks up one saved post by id. The id is bound before b() and before the query, and the
    // columns are read only if the query returns a cursor.
    final String _sql = "SELECT * FROM muv_post_saved WHERE postId = ?";
    // The 1 passed here matches the single ? placeholder in the SQL, just as getAll passes 0 for
    // its SQL without placeholders.
    final r_2 _statement = r_2.c(1, _sql);
    if (postId == null) {
      _statement.R(1);
    } else {
      _statement.o(1, postId);
    }
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      // Each column index is computed once from its name before the row is read, and the reads
      // below use those indices.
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
      final int _cursorIndexOfThumbfull = q.x(_cursor, "thumbFull");
      final int _cursorIndexOfStreamData = q.x(_cursor, "streamData");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfCategories = q.x(_cursor, "categories");
      final int _cursorIndexOfTags = q.x(_cursor, "tags");
      final int _cursorIndexOfBadge1 = q.x(_cursor, "badge1");
      final int _cursorIndexOfBadge2 = q.x(_cursor, "badge2");
      final int _cursorIndexOfBadge3 = q.x(_cursor, "badge3");
      final int _cursorIndexOfTimestamp = q.x(_cursor, "timestamp");
      final SavedPost _result;
      // Only the first row is used. An empty result returns null instead of a SavedPost, so
      // callers must handle null for an id that is not stored.
      if (_cursor.moveToFirst()) {
        _result = new posts.SavedPost();
        // Each text column is checked with isNull before reading, so a NULL in the table becomes a
        // null field on the SavedPost.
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
        // Unlike the text columns around it, dateMillis is read with getLong without an isNull
        // check.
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
        if (_cursor.isNull(_cursorIndexOfThumbfull)) {
          _result.thumbFull = null;
        } else {
          _result.thumbFull = _cursor.getString(_cursorIndexOfThumbfull);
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
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Returns every saved post with the largest timestamp first; for example, rows with timestamps
   * 300, 100 and 200 come back as 300, 200, 100. An empty table yields an empty list, never null.
   */
  @Override
  public final ArrayList getAll() {
    final String _sql = "SELECT * FROM muv_post_saved ORDER BY timestamp DESC";
    final r_2 _statement = r_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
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
      final int _cursorIndexOfThumbfull = q.x(_cursor, "thumbFull");
      final int _cursorIndexOfStreamData = q.x(_cursor, "streamData");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfCategories = q.x(_cursor, "categories");
      final int _cursorIndexOfTags = q.x(_cursor, "tags");
      final int _cursorIndexOfBadge1 = q.x(_cursor, "badge1");
      final int _cursorIndexOfBadge2 = q.x(_cursor, "badge2");
      final int _cursorIndexOfBadge3 = q.x(_cursor, "badge3");
      final int _cursorIndexOfTimestamp = q.x(_cursor, "timestamp");
      // The list is presized from the cursor's row count. Because moveToNext starts before the
      // first row, the loop visits each row exactly once.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SavedPost _item;
        _item = new posts.SavedPost();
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
        if (_cursor.isNull(_cursorIndexOfThumbfull)) {
          _item.thumbFull = null;
        } else {
          _item.thumbFull = _cursor.getString(_cursorIndexOfThumbfull);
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
        // Like dateMillis, timestamp is read with getLong without a null check.
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Builds the same newest-first SQL as getAll but runs nothing here. The statement and this DAO
   * are handed to a new SavedPostDataSourceFactory, so no cursor is opened or closed in this
   * method.
   */
  @Override
  public final SavedPostDataSourceFactory getDataSourceFactory() {
    final String _sql = "SELECT * FROM muv_post_saved ORDER BY timestamp DESC";
    final r_2 _statement = r_2.c(0, _sql);
    return new SavedPostDataSourceFactory(this, _statement);
  }
}
