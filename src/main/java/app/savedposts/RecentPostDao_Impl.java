/*
 * Reads and writes post rows in mub_post as PostEntity objects. getAllPosts and getPostList run a
 * query, map each cursor row field by field into a new PostEntity and return the rows in an
 * ArrayList. getPostPagingFactory only prepares a module-filtered statement and hands it, with
 * this DAO, to a PostPagingFactory. The three write methods pass their SQL work to adapters built
 * once in the constructor on the same database. Each method except getPostPagingFactory calls
 * __db.b() before touching a cursor or adapter; each write then calls c(), works inside try, calls
 * q() only after that work returns, and calls g() in finally.
 */
package app.savedposts;

import android.database.Cursor;

import androidx.activity.q;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import cd.PostEntity;

import java.util.ArrayList;
import java.util.List;

public final class RecentPostDao_Impl implements PostDao {
  /**
   * The database passed to the constructor, typed here as c4.p_2. The three adapters below are
   * built on this same instance, so every read and write in this class goes through one database
   * object.
   */
  public final c4.p_2 __db;

  /**
   * Built once in the constructor and reused for each insertPosts call; its j result is what
   * insertPosts returns.
   */
  public final PostInsertAdapter __insertAdapterOfPostEntity;

  /**
   * Used only by updatePosts, whose return value is this adapter's f result.
   */
  public final PostDeleteAdapter __updateAdapterOfPostEntity;

  /**
   * Used only by deletePostsByModule, which takes a statement from a() and passes it back to c()
   * when done.
   */
  public final PostModuleDeleteQuery __deletionAdapterOfPostEntity;

  public RecentPostDao_Impl(AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPostEntity = new PostInsertAdapter(__db);
    this.__updateAdapterOfPostEntity = new PostDeleteAdapter(__db);
    this.__deletionAdapterOfPostEntity = new PostModuleDeleteQuery(__db);
  }

  /**
   * Runs the video query over mub_post and maps each row into a PostEntity. Rows come back by
   * timestamp ascending, with ties broken by date descending. For example, timestamps 5, 3 and 3,
   * with dates "a" and "b" on the two 3s, come back as 3/"b", 3/"a", 5.
   */
  @Override
  public ArrayList getAllPosts() {
    // Video posts only, capped at 9 rows
    final String _sql = "SELECT * FROM mub_post WHERE format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?";
    // The 1 matches the single ? in _sql, at LIMIT, just as getPostList passes 0 for its SQL with
    // no placeholders and getPostPagingFactory passes 1 for its one.
    final c4.r_2 _statement = c4.r_2.c(1, _sql);
    int _argIndex = 1;
    // Placeholders count from 1, so index 1 here is the LIMIT.
    _statement.A(_argIndex, 9);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    // Everything after the cursor is obtained sits in this try, so the finally block runs even if
    // a read below throws.
    try {
      // Each q.x result is computed once, before the loop, and reused for every row, so the loop
      // repeats no q.x call.
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfPostId = q.x(_cursor, "postId");
      final int _cursorIndexOfMubModuleId = q.x(_cursor, "mubModuleId");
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
      // Sized to the cursor's row count so the list need not grow. A query with no matches returns
      // an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostEntity _item;
        // A new PostEntity for each row, filled field by field in column order.
        _item = new PostEntity();
        final int _tmpId;
        // id, mubModuleId, dateMillis and timestamp are read as primitives with no isNull check,
        // so they have no null path. Every string column below keeps SQL NULL as a Java null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpPostId;
        // A string column is read with getString only after isNull shows it holds a value; the
        // same pattern repeats for every text column.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.postId = _tmpPostId;
        final int _tmpMubModuleId;
        // mubModuleId is the column getPostPagingFactory filters on.
        _tmpMubModuleId = _cursor.getInt(_cursorIndexOfMubModuleId);
        _item.mubModuleId = _tmpMubModuleId;
        final String _tmpModule;
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null;
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule);
        }
        _item.module = _tmpModule;
        final String _tmpPlayer;
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _tmpPlayer = null;
        } else {
          _tmpPlayer = _cursor.getString(_cursorIndexOfPlayer);
        }
        _item.player = _tmpPlayer;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = _tmpDate;
        final long _tmpDateMillis;
        _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.dateMillis = _tmpDateMillis;
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.content = _tmpContent;
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.format = _tmpFormat;
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.duration = _tmpDuration;
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _item.poster = _tmpPoster;
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _item.thumb = _tmpThumb;
        final String _tmpThumbfull;
        if (_cursor.isNull(_cursorIndexOfThumbfull)) {
          _tmpThumbfull = null;
        } else {
          _tmpThumbfull = _cursor.getString(_cursorIndexOfThumbfull);
        }
        _item.thumbFull = _tmpThumbfull;
        final String _tmpStreamData;
        if (_cursor.isNull(_cursorIndexOfStreamData)) {
          _tmpStreamData = null;
        } else {
          _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
        }
        _item.streamData = _tmpStreamData;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.url = _tmpUrl;
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        _item.categories = _tmpCategories;
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.tags = _tmpTags;
        final String _tmpBadge1;
        if (_cursor.isNull(_cursorIndexOfBadge1)) {
          _tmpBadge1 = null;
        } else {
          _tmpBadge1 = _cursor.getString(_cursorIndexOfBadge1);
        }
        _item.badge1 = _tmpBadge1;
        final String _tmpBadge2;
        if (_cursor.isNull(_cursorIndexOfBadge2)) {
          _tmpBadge2 = null;
        } else {
          _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
        }
        _item.badge2 = _tmpBadge2;
        final String _tmpBadge3;
        if (_cursor.isNull(_cursorIndexOfBadge3)) {
          _tmpBadge3 = null;
        } else {
          _tmpBadge3 = _cursor.getString(_cursorIndexOfBadge3);
        }
        _item.badge3 = _tmpBadge3;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        _result.add(_item);
      }
      // The list follows the cursor's order, which is the ORDER BY order.
      return _result;
    } finally {
      // Runs on both return and exception: the cursor is closed and l() is called on the statement
      // built for this call.
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Passes the whole list to the insert adapter's j in one call. q() is reached only if j returns
   * without throwing, the result is held across that call, and g() in finally runs either way.
   */
  @Override
  public tf.a_2 insertPosts(ArrayList posts) {
    __db.b();
    __db.c();
    try {
      final tf.a_2 _result = __insertAdapterOfPostEntity.j(posts);
      __db.q();
      return _result;
    } finally {
      __db.g();
    }
  }

  /**
   * _total starts at 0 and receives a single f result, so the return value is exactly what f
   * gives: 3 when f returns 3. As in insertPosts, q() runs only after f returns, and g() always
   * runs.
   */
  @Override
  public int updatePosts(List<PostEntity> posts) {
    int _total = 0;
    __db.b();
    __db.c();
    try {
      _total += __updateAdapterOfPostEntity.f(posts);
      __db.q();
      return _total;
    } finally {
      __db.g();
    }
  }

  /**
   * Takes a reusable statement from the deletion adapter and sets moduleId as its only argument,
   * at index 1. That happens before c() and outside the try, so the finally block covers only r()
   * and q().
   */
  @Override
  public void deletePostsByModule(int moduleId) {
    __db.b();
    final h4.f_2 _stmt = __deletionAdapterOfPostEntity.a();
    int _argIndex = 1;
    _stmt.A(_argIndex, moduleId);
    __db.c();
    try {
      _stmt.r();
      __db.q();
    } finally {
      __db.g();
      // The same _stmt from a() goes back to c() after g(), on both the normal and the exception
      // path.
      __deletionAdapterOfPostEntity.c(_stmt);
    }
  }

  /**
   * Same mapping as getAllPosts, over every mub_post row with no format filter and no LIMIT, in
   * the same timestamp-then-date order. The two mapping loops are identical, so a column added to
   * PostEntity must be read in both.
   */
  @Override
  public ArrayList getPostList() {
    final String _sql = "SELECT * FROM mub_post ORDER BY timestamp ASC, date DESC";
    final c4.r_2 _statement = c4.r_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfPostId = q.x(_cursor, "postId");
      final int _cursorIndexOfMubModuleId = q.x(_cursor, "mubModuleId");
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
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostEntity _item;
        _item = new PostEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.postId = _tmpPostId;
        final int _tmpMubModuleId;
        _tmpMubModuleId = _cursor.getInt(_cursorIndexOfMubModuleId);
        _item.mubModuleId = _tmpMubModuleId;
        final String _tmpModule;
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null;
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule);
        }
        _item.module = _tmpModule;
        final String _tmpPlayer;
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _tmpPlayer = null;
        } else {
          _tmpPlayer = _cursor.getString(_cursorIndexOfPlayer);
        }
        _item.player = _tmpPlayer;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = _tmpDate;
        final long _tmpDateMillis;
        _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.dateMillis = _tmpDateMillis;
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.content = _tmpContent;
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.format = _tmpFormat;
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.duration = _tmpDuration;
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _item.poster = _tmpPoster;
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _item.thumb = _tmpThumb;
        final String _tmpThumbfull;
        if (_cursor.isNull(_cursorIndexOfThumbfull)) {
          _tmpThumbfull = null;
        } else {
          _tmpThumbfull = _cursor.getString(_cursorIndexOfThumbfull);
        }
        _item.thumbFull = _tmpThumbfull;
        final String _tmpStreamData;
        if (_cursor.isNull(_cursorIndexOfStreamData)) {
          _tmpStreamData = null;
        } else {
          _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
        }
        _item.streamData = _tmpStreamData;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.url = _tmpUrl;
        final String _tmpCategories;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmpCategories = null;
        } else {
          _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        }
        _item.categories = _tmpCategories;
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.tags = _tmpTags;
        final String _tmpBadge1;
        if (_cursor.isNull(_cursorIndexOfBadge1)) {
          _tmpBadge1 = null;
        } else {
          _tmpBadge1 = _cursor.getString(_cursorIndexOfBadge1);
        }
        _item.badge1 = _tmpBadge1;
        final String _tmpBadge2;
        if (_cursor.isNull(_cursorIndexOfBadge2)) {
          _tmpBadge2 = null;
        } else {
          _tmpBadge2 = _cursor.getString(_cursorIndexOfBadge2);
        }
        _item.badge2 = _tmpBadge2;
        final String _tmpBadge3;
        if (_cursor.isNull(_cursorIndexOfBadge3)) {
          _tmpBadge3 = null;
        } else {
          _tmpBadge3 = _cursor.getString(_cursorIndexOfBadge3);
        }
        _item.badge3 = _tmpBadge3;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Runs no query: it fills the module id into a prepared statement and returns a
   * PostPagingFactory holding this DAO and that statement. For moduleId 4 the SQL selects the
   * mub_post rows whose mubModuleId is 4, oldest timestamp first. The LEFT JOIN adds no columns,
   * since only mub_post.* is selected.
   */
  @Override
  public PostPagingFactory getPostPagingFactory(int moduleId) {
    final String _sql = "SELECT mub_post.* FROM mub_post LEFT JOIN mub_module ON (mub_post.mubModuleId = mub_module.id) WHERE (mub_post.mubModuleId = ?) ORDER BY mub_post.timestamp ASC, mub_post.date DESC";
    final c4.r_2 _statement = c4.r_2.c(1, _sql);
    int _argIndex = 1;
    _statement.A(_argIndex, moduleId);
    // The statement is handed to the factory rather than passed to l() here, unlike in the two
    // list methods.
    return new PostPagingFactory(this, _statement);
  }
}
