/*
 * Reads and writes the mub_post_related table. saveRelatedPosts and clearRelatedPosts each run
 * their write between __db.c() and __db.g(). getRelatedPosts and getRelatedPostsFactory share one
 * query that returns every related row except those carrying a given postId. getRelatedPosts runs
 * that query at once and maps each row into a RelatedPost, while getRelatedPostsFactory binds the
 * same query and hands it, unrun, to a RelatedPostDataSourceFactory together with this DAO. Both
 * helpers are built in the constructor from the AppDatabase also held in __db.
 */
package app.savedposts;

import android.database.Cursor;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import c4.p_2;
import c4.r_2;
import sqlite.f_2;
import model.RelatedPost;
import tf.a_2;

import java.util.ArrayList;

public final class RelatedPostDaoImpl implements RelatedPostDao {
  public final p_2 __db;

  /**
   * Built once per DAO and reused by every saveRelatedPosts call; the result of its j(posts) is
   * what that method returns.
   */
  public final RelatedPostInsertAdapter __insertionAdapterOfRelatedPost;

  /**
   * Statement holder for clearRelatedPosts, which takes a statement from it with a() and must give
   * it back with c(_stmt) after use.
   */
  public final RelatedPostDeleteAllStatement __preparedStmtOfClearRelatedPosts;

  public RelatedPostDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelatedPost = new RelatedPostInsertAdapter(__db);
    this.__preparedStmtOfClearRelatedPosts = new RelatedPostDeleteAllStatement(__db);
  }

  @Override
  public final a_2 saveRelatedPosts(ArrayList posts) {
    // The order is fixed: b(), then c(), then the insert, then q() only if j returned normally.
    // g() sits in finally, so it runs even when j throws; in that case q() is skipped and nothing
    // is returned.
    __db.b();
    __db.c();
    try {
      a_2 _result = this.__insertionAdapterOfRelatedPost.j(posts);
      __db.q();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public final void clearRelatedPosts() {
    __db.b();
    // The statement is taken before c() is called and handed back in the finally block after g(),
    // so it returns to the holder even when r() throws.
    final f_2 _stmt = this.__preparedStmtOfClearRelatedPosts.a();
    __db.c();
    try {
      _stmt.r();
      __db.q();
    } finally {
      __db.g();
      this.__preparedStmtOfClearRelatedPosts.c(_stmt);
    }
  }

  @Override
  public final ArrayList getRelatedPosts(String postId) {
    // Keeps every row whose postId differs from the argument. With "42", the subquery yields "42"
    // and all other rows are kept. With null, postId = NULL matches nothing, the subquery is empty
    // and every row comes back. When the subquery is not empty, rows whose own postId is NULL are
    // dropped too, since NULL NOT IN a non-empty list is not true in SQL. Rows sort by timestamp
    // ascending, with ties by date descending, so timestamps 5, 5, 3 put the 3 first.
    final String _sql = "SELECT * FROM mub_post_related WHERE postId NOT IN (SELECT postId FROM mub_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC";
    final r_2 _statement = r_2.c(1, _sql);
    if (postId == null) {
      _statement.R(1);
    } else {
      _statement.o(1, postId);
    }
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      // Each column position is looked up once by name before the loop and reused for every row.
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
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RelatedPost _item;
        _item = new RelatedPost();
        // postId goes into t, and module through badge3 fill a through r in column order.
        // dateMillis and timestamp are read with getLong and get no isNull check.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _item.t = null;
        } else {
          _item.t = _cursor.getString(_cursorIndexOfPostId);
        }
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _item.a = null;
        } else {
          _item.a = _cursor.getString(_cursorIndexOfModule);
        }
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _item.b = null;
        } else {
          _item.b = _cursor.getString(_cursorIndexOfPlayer);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.c = null;
        } else {
          _item.c = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.d = null;
        } else {
          _item.d = _cursor.getString(_cursorIndexOfDate);
        }
        _item.e = _cursor.getLong(_cursorIndexOfDateMillis);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.f = null;
        } else {
          _item.f = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfDuration);
        }
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _item.j = null;
        } else {
          _item.j = _cursor.getString(_cursorIndexOfThumb);
        }
        if (_cursor.isNull(_cursorIndexOfThumbFull)) {
          _item.k = null;
        } else {
          _item.k = _cursor.getString(_cursorIndexOfThumbFull);
        }
        if (_cursor.isNull(_cursorIndexOfStreamData)) {
          _item.l = null;
        } else {
          _item.l = _cursor.getString(_cursorIndexOfStreamData);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.m = null;
        } else {
          _item.m = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _item.n = null;
        } else {
          _item.n = _cursor.getString(_cursorIndexOfCategories);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfBadge1)) {
          _item.p = null;
        } else {
          _item.p = _cursor.getString(_cursorIndexOfBadge1);
        }
        if (_cursor.isNull(_cursorIndexOfBadge2)) {
          _item.q = null;
        } else {
          _item.q = _cursor.getString(_cursorIndexOfBadge2);
        }
        if (_cursor.isNull(_cursorIndexOfBadge3)) {
          _item.r = null;
        } else {
          _item.r = _cursor.getString(_cursorIndexOfBadge3);
        }
        _item.s = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal and the throwing path, so the cursor is closed and l() is called
      // on the statement even if mapping a row fails.
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public final RelatedPostDataSourceFactory getRelatedPostsFactory(String postId) {
    // Same SQL and null binding as getRelatedPosts, written out again rather than shared, so a
    // change to one must be copied to the other.
    final String _sql = "SELECT * FROM mub_post_related WHERE postId NOT IN (SELECT postId FROM mub_post_related WHERE postId = ?) ORDER BY timestamp ASC, date DESC";
    final r_2 _statement = r_2.c(1, _sql);
    if (postId == null) {
      _statement.R(1);
    } else {
      _statement.o(1, postId);
    }
    // The bound statement is neither run nor released here; it is passed with this DAO to the
    // factory.
    return new RelatedPostDataSourceFactory(this,_statement);
  }
}
