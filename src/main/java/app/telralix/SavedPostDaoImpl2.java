/*
 * Reads and writes saved posts in the mic_post_saved table, mapping each row to a PlaylistRecord.
 * Writes go through three adapters that the constructor builds on the same database. Each write is
 * wrapped by the database calls b and c before the work, q after it succeeds, and g in a finally
 * block. Reads bind the postId parameter, run the statement through d3_2.H and copy each column
 * into a new record, then close the cursor and release the statement in finally. The paged variant
 * only builds the statement and hands it, with this DAO, to SavedPostDataSourceFactory.
 */
package app.telralix;

import android.database.Cursor;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import model.PlaylistRecord;

import java.util.ArrayList;

public final class SavedPostDaoImpl2 implements SavedPostDao {
  /**
   * Declared as c4.p_2 but assigned the AppDatabase passed to the constructor, so every query and
   * write here uses that one instance.
   */
  public final c4.p_2 database;

  public final SavedPostInsertAdapter insertAdapter;

  public final SavedPostUpdateAdapter deleteAdapter;

  public final SavedPostDeleteStatement updateAdapter;

  /**
   * Every adapter receives the same AppDatabase as the reads, so all writes and reads here go to
   * one database.
   */
  public SavedPostDaoImpl2(final AppDatabase database) {
    this.database = database;
    this.insertAdapter = new SavedPostInsertAdapter(database);
    this.deleteAdapter = new SavedPostUpdateAdapter(database);
    this.updateAdapter = new SavedPostDeleteStatement(database);
  }

  @Override
  public final long insertPost(final model.PlaylistRecord record) {
    // b runs before c in every write; the reads call b alone before querying.
    this.database.b();
    this.database.c();
    try {
      // The long from h is returned only after q has run; if h throws, q is skipped, g still runs
      // in finally, and the exception reaches the caller.
      final long _result = insertAdapter.h(record);
      this.database.q();
      return _result;
    } finally {
      this.database.g();
    }
  }

  @Override
  public final void deletePost(final String postId) {
    this.database.b();
    // The statement comes from updateAdapter.a() and is handed back through updateAdapter.c in
    // finally, even when r throws.
    final h4.f_2 _stmt = updateAdapter.a();
    // A null postId is bound with R(1) and any other value with o, so position 1 is bound on both
    // paths.
    if (postId == null) {
      _stmt.R(1);
    } else {
      _stmt.o(1, postId);
    }
    // Binding happens before c, so only r and q fall inside the try whose finally calls g.
    this.database.c();
    try {
      _stmt.r();
      this.database.q();
    } finally {
      this.database.g();
      // Handed back after g has run, whether or not r succeeded.
      updateAdapter.c(_stmt);
    }
  }

  @Override
  public final int updatePost(final model.PlaylistRecord record) {
    this.database.b();
    this.database.c();
    try {
      // deleteAdapter holds a SavedPostUpdateAdapter; the int from its e(record) is returned
      // unchanged, and only after q has run.
      final int _total = deleteAdapter.e(record);
      this.database.q();
      return _total;
    } finally {
      this.database.g();
    }
  }

  @Override
  public final PlaylistRecord getPost(final String postId) {
    final String _sql = "SELECT * FROM mic_post_saved WHERE postId = ?";
    // The 1 passed to c4.r_2.c matches the single ? placeholder; the two unfiltered queries below
    // pass 0.
    final c4.r_2 _statement = c4.r_2.c(1, _sql);
    int _argIndex = 1;
    if (postId == null) {
      _statement.R(_argIndex);
    } else {
      _statement.o(_argIndex, postId);
    }
    this.database.b();
    final Cursor _cursor = d3_2.H(database, _statement, false);
    try {
      // Column positions are resolved by name once, before any row is read, so the copying below
      // does not depend on the column order of SELECT *.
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
      final PlaylistRecord _result;
      // Only the first matching row is used; when nothing matches, null is returned rather than an
      // empty record, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new PlaylistRecord();
        // The postId column is stored in the record's label field.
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
        // dateMillis and timestamp are the only columns read with getLong and without an isNull
        // check; every other column is copied as a nullable String.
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
      // The cursor is closed before l is called on the statement, and both calls run even if
      // copying a column throws.
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public final ArrayList getAllPosts() {
    // Newest first: rows are ordered by timestamp, descending.
    final String _sql = "SELECT * FROM mic_post_saved ORDER BY timestamp DESC";
    final c4.r_2 _statement = c4.r_2.c(0, _sql);
    this.database.b();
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
      // Sized to the row count; on an empty table the loop body never runs and an empty list is
      // returned, not null.
      final ArrayList<model.PlaylistRecord> _result = new ArrayList<model.PlaylistRecord>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when moveToNext returns false.
      while (_cursor.moveToNext()) {
        final model.PlaylistRecord _item;
        _item = new PlaylistRecord();
        // Same column-to-field mapping as getPost, including postId into label.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in the same order as in getPost, on success and on failure.
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public final SavedPostDataSourceFactory getAllPostsFactory() {
    // Same query as getAllPosts, but nothing is executed here; the built statement and this DAO
    // are passed to SavedPostDataSourceFactory.
    final String _sql = "SELECT * FROM mic_post_saved ORDER BY timestamp DESC";
    final c4.r_2 _statement = c4.r_2.c(0, _sql);
    return new SavedPostDataSourceFactory(SavedPostDaoImpl2.this, _statement);
  }
}
