/*
 * Turns a cursor over mub_post_saved into a list of PostDao objects for the base class a_2, which
 * receives the database, the query, two flags and the table names from the constructor. d() looks
 * up each column position once and then walks the remaining rows. For each row it copies the
 * string columns into t through r, reads the two long columns directly, and calls toLongNames on
 * the object before adding it.
 */
package app.savedposts;

import android.database.Cursor;

import c4.p_2;
import c4.r_2;
import e4.a_2;
import model.PostDao;

import java.util.ArrayList;

public final class SavedPostPagingSource extends a_2<PostDao> {
  /**
   * tableNames is varargs; SavedPostPagingFactory passes a one-element array holding
   * mub_post_saved.
   */
  public SavedPostPagingSource(p_2 database, r_2 query, String... tableNames) {
    super(database, query, false, true, tableNames);
  }

  @Override
  public final ArrayList d(Cursor cursor) {

    // Each position is looked up once by name, before the loop, and reused for every row.
    final int _cursorIndexOfPostId = androidx.activity.q.x(cursor, "postId");
    final int _cursorIndexOfModule = androidx.activity.q.x(cursor, "module");
    final int _cursorIndexOfPlayer = androidx.activity.q.x(cursor, "player");
    final int _cursorIndexOfTitle = androidx.activity.q.x(cursor, "title");
    final int _cursorIndexOfDate = androidx.activity.q.x(cursor, "date");
    final int _cursorIndexOfDateMillis = androidx.activity.q.x(cursor, "dateMillis");
    final int _cursorIndexOfContent = androidx.activity.q.x(cursor, "content");
    final int _cursorIndexOfFormat = androidx.activity.q.x(cursor, "format");
    final int _cursorIndexOfDuration = androidx.activity.q.x(cursor, "duration");
    final int _cursorIndexOfPoster = androidx.activity.q.x(cursor, "poster");
    final int _cursorIndexOfThumb = androidx.activity.q.x(cursor, "thumb");
    final int _cursorIndexOfThumbFull = androidx.activity.q.x(cursor, "thumbFull");
    final int _cursorIndexOfStreamData = androidx.activity.q.x(cursor, "streamData");
    final int _cursorIndexOfUrl = androidx.activity.q.x(cursor, "url");
    final int _cursorIndexOfCategories = androidx.activity.q.x(cursor, "categories");
    final int _cursorIndexOfTags = androidx.activity.q.x(cursor, "tags");
    final int _cursorIndexOfBadge1 = androidx.activity.q.x(cursor, "badge1");
    final int _cursorIndexOfBadge2 = androidx.activity.q.x(cursor, "badge2");
    final int _cursorIndexOfBadge3 = androidx.activity.q.x(cursor, "badge3");
    final int _cursorIndexOfTimestamp = androidx.activity.q.x(cursor, "timestamp");

    // Sized from getCount; when no rows remain the loop body never runs and an empty list is
    // returned, not null.
    final ArrayList _result = new ArrayList(cursor.getCount());
    // moveToNext starts from the cursor's current position, so rows before it are not read; the
    // cursor is neither closed nor reset here.
    while(cursor.moveToNext()) {
      final PostDao _item;
      // The field slots mirror SavedPostInsertAdapter: postId to t, module through badge3 to a
      // through r, dateMillis to e and timestamp to s. A row written there therefore reads back
      // into the same fields.
      _item = new entities.PostDao();
      if (cursor.isNull(_cursorIndexOfPostId)) {
        _item.t = null;
      } else {
        _item.t = cursor.getString(_cursorIndexOfPostId);
      }
      if (cursor.isNull(_cursorIndexOfModule)) {
        _item.a = null;
      } else {
        _item.a = cursor.getString(_cursorIndexOfModule);
      }
      if (cursor.isNull(_cursorIndexOfPlayer)) {
        _item.b = null;
      } else {
        _item.b = cursor.getString(_cursorIndexOfPlayer);
      }
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _item.c = null;
      } else {
        _item.c = cursor.getString(_cursorIndexOfTitle);
      }
      if (cursor.isNull(_cursorIndexOfDate)) {
        _item.d = null;
      } else {
        _item.d = cursor.getString(_cursorIndexOfDate);
      }
      // dateMillis and timestamp are read with getLong, without the isNull check the string
      // columns get.
      _item.e = cursor.getLong(_cursorIndexOfDateMillis);
      if (cursor.isNull(_cursorIndexOfContent)) {
        _item.f = null;
      } else {
        _item.f = cursor.getString(_cursorIndexOfContent);
      }
      if (cursor.isNull(_cursorIndexOfFormat)) {
        _item.g = null;
      } else {
        _item.g = cursor.getString(_cursorIndexOfFormat);
      }
      if (cursor.isNull(_cursorIndexOfDuration)) {
        _item.h = null;
      } else {
        _item.h = cursor.getString(_cursorIndexOfDuration);
      }
      if (cursor.isNull(_cursorIndexOfPoster)) {
        _item.i = null;
      } else {
        _item.i = cursor.getString(_cursorIndexOfPoster);
      }
      if (cursor.isNull(_cursorIndexOfThumb)) {
        _item.j = null;
      } else {
        _item.j = cursor.getString(_cursorIndexOfThumb);
      }
      if (cursor.isNull(_cursorIndexOfThumbFull)) {
        _item.k = null;
      } else {
        _item.k = cursor.getString(_cursorIndexOfThumbFull);
      }
      if (cursor.isNull(_cursorIndexOfStreamData)) {
        _item.l = null;
      } else {
        _item.l = cursor.getString(_cursorIndexOfStreamData);
      }
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _item.m = null;
      } else {
        _item.m = cursor.getString(_cursorIndexOfUrl);
      }
      if (cursor.isNull(_cursorIndexOfCategories)) {
        _item.n = null;
      } else {
        _item.n = cursor.getString(_cursorIndexOfCategories);
      }
      if (cursor.isNull(_cursorIndexOfTags)) {
        _item.o = null;
      } else {
        _item.o = cursor.getString(_cursorIndexOfTags);
      }
      if (cursor.isNull(_cursorIndexOfBadge1)) {
        _item.p = null;
      } else {
        _item.p = cursor.getString(_cursorIndexOfBadge1);
      }
      if (cursor.isNull(_cursorIndexOfBadge2)) {
        _item.q = null;
      } else {
        _item.q = cursor.getString(_cursorIndexOfBadge2);
      }
      if (cursor.isNull(_cursorIndexOfBadge3)) {
        _item.r = null;
      } else {
        _item.r = cursor.getString(_cursorIndexOfBadge3);
      }
      _item.s = cursor.getLong(_cursorIndexOfTimestamp);
      // Runs once per row, only after all twenty fields are set, so toLongNames sees the complete
      // object. The insert and update adapters call toShortNames before binding.
      _item.toLongNames();
      _result.add(_item);
    }
    return _result;
  }

}
