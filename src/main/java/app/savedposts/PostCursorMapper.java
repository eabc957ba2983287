/*
 * Turns the rows of a cursor into a list of PostEntity objects, one per row, and is built fresh by
 * PostPagingFactory each time its a() is called. The constructor forwards the database, the query
 * statement and the table names to its superclass, together with false and true. The 22 columns
 * read here are the same ones PostInsertAdapter writes to mub_post, so a column added or renamed
 * there has to be handled here too.
 */
package app.savedposts;

import android.database.Cursor;

import cd.PostEntity;

import java.util.ArrayList;

public final class PostCursorMapper extends e4.a_2<PostEntity> {
  public PostCursorMapper(final c4.p_2 database, final c4.r_2 statement,
      final String... tables) {
    super(database, statement, false, true, tables);
  }

  /**
   * Reads forward from the cursor's current position with moveToNext, so a cursor that is still
   * before its first row yields every row, and an empty cursor yields an empty list; nothing in
   * this method closes the cursor.
   */
  @Override
  public ArrayList<PostEntity> d(final Cursor cursor) {
    // All 22 lookups by column name run once, before the loop, and every row below reuses the
    // resulting ints, so the names must match the columns the statement selects.
    final int _cursorIndexOfId = androidx.activity.q.x(cursor, "id");
    final int _cursorIndexOfPostId = androidx.activity.q.x(cursor, "postId");
    final int _cursorIndexOfMubModuleId = androidx.activity.q.x(cursor, "mubModuleId");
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
    // The capacity comes from getCount(); with zero rows the loop body never runs and the empty
    // list is returned.
    final ArrayList<PostEntity> _result = new ArrayList<PostEntity>(cursor.getCount());
    while(cursor.moveToNext()) {
      final PostEntity _item;
      _item = new data.PostEntity();
      // id, mubModuleId, dateMillis and timestamp are read with getInt or getLong and no isNull
      // check, while every text column is checked with isNull first so that a SQL NULL is stored
      // as a Java null explicitly.
      _item.id = cursor.getInt(_cursorIndexOfId);
      if (cursor.isNull(_cursorIndexOfPostId)) {
        _item.postId = null;
      } else {
        _item.postId = cursor.getString(_cursorIndexOfPostId);
      }
      _item.mubModuleId = cursor.getInt(_cursorIndexOfMubModuleId);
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
      // dateMillis and timestamp are read as long values, unlike the two int columns id and
      // mubModuleId.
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
      // The item is added only after all 22 fields are set, so the list keeps the cursor's row
      // order, which is whatever ORDER BY the statement used.
      _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.add(_item);
    }
    return _result;
  }
}
