/*
 * Turns cursor rows from a mub_post_recent query into RecentPostEntity objects for a paged source.
 * RecentPostDataSourceFactory builds one instance per a() call and passes the database, the
 * prepared query and the table name through this constructor to the e4.a_2 superclass. d(Cursor)
 * supplies the per-row mapping.
 */
package app.savedposts;

import android.database.Cursor;

import androidx.activity.q;

import entity.RecentPostEntity;

import java.util.ArrayList;

public final class RecentPostDataSource extends e4.a_2<RecentPostEntity> {
  /**
   * The two boolean arguments and the table names go to the superclass unchanged; this class keeps
   * no state of its own.
   */
  public RecentPostDataSource(c4.p_2 database, c4.r_2 query, String... tables) {
    super(database, query, false, true, tables);
  }

  /**
   * Reads every remaining row of the given cursor in order and returns one RecentPostEntity per
   * row. The cursor is left after its last row and is not closed here, so closing it stays with
   * the caller. An empty cursor yields an empty list.
   */
  @Override
  public ArrayList d(Cursor cursor) {
    // Twenty columns are looked up, once per call. Unlike the PostEntity mapping in
    // RecentPostDao_Impl, there is no id or mubModuleId, which matches the twenty columns
    // RecentPostInsertAdapter writes.
    int _cursorIndexOfPostId = q.x(cursor, "postId");
    int _cursorIndexOfModule = q.x(cursor, "module");
    int _cursorIndexOfPlayer = q.x(cursor, "player");
    int _cursorIndexOfTitle = q.x(cursor, "title");
    int _cursorIndexOfDate = q.x(cursor, "date");
    int _cursorIndexOfDateMillis = q.x(cursor, "dateMillis");
    int _cursorIndexOfContent = q.x(cursor, "content");
    int _cursorIndexOfFormat = q.x(cursor, "format");
    int _cursorIndexOfDuration = q.x(cursor, "duration");
    int _cursorIndexOfPoster = q.x(cursor, "poster");
    int _cursorIndexOfThumb = q.x(cursor, "thumb");
    int _cursorIndexOfThumbfull = q.x(cursor, "thumbFull");
    int _cursorIndexOfStreamData = q.x(cursor, "streamData");
    int _cursorIndexOfUrl = q.x(cursor, "url");
    int _cursorIndexOfCategories = q.x(cursor, "categories");
    int _cursorIndexOfTags = q.x(cursor, "tags");
    int _cursorIndexOfBadge1 = q.x(cursor, "badge1");
    int _cursorIndexOfBadge2 = q.x(cursor, "badge2");
    int _cursorIndexOfBadge3 = q.x(cursor, "badge3");
    int _cursorIndexOfTimestamp = q.x(cursor, "timestamp");
    ArrayList _result = new ArrayList(cursor.getCount());
    while(cursor.moveToNext()) {
      // A fresh entity for each row, so list entries share no object.
      RecentPostEntity _item = new app.data.db.RecentPostEntity();
      String _tmpPostId;
      // String columns keep SQL NULL as a Java null through the isNull check. The two long
      // columns, dateMillis and timestamp, are read with getLong and have no null branch.
      if (cursor.isNull(_cursorIndexOfPostId)) {
        _tmpPostId = null;
      } else {
        _tmpPostId = cursor.getString(_cursorIndexOfPostId);
      }
      _item.postId = _tmpPostId;
      String _tmpModule;
      if (cursor.isNull(_cursorIndexOfModule)) {
        _tmpModule = null;
      } else {
        _tmpModule = cursor.getString(_cursorIndexOfModule);
      }
      _item.module = _tmpModule;
      String _tmpPlayer;
      if (cursor.isNull(_cursorIndexOfPlayer)) {
        _tmpPlayer = null;
      } else {
        _tmpPlayer = cursor.getString(_cursorIndexOfPlayer);
      }
      _item.player = _tmpPlayer;
      String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      _item.title = _tmpTitle;
      String _tmpDate;
      if (cursor.isNull(_cursorIndexOfDate)) {
        _tmpDate = null;
      } else {
        _tmpDate = cursor.getString(_cursorIndexOfDate);
      }
      _item.date = _tmpDate;
      long _tmpDateMillis;
      _tmpDateMillis = cursor.getLong(_cursorIndexOfDateMillis);
      _item.dateMillis = _tmpDateMillis;
      String _tmpContent;
      if (cursor.isNull(_cursorIndexOfContent)) {
        _tmpContent = null;
      } else {
        _tmpContent = cursor.getString(_cursorIndexOfContent);
      }
      _item.content = _tmpContent;
      String _tmpFormat;
      if (cursor.isNull(_cursorIndexOfFormat)) {
        _tmpFormat = null;
      } else {
        _tmpFormat = cursor.getString(_cursorIndexOfFormat);
      }
      _item.format = _tmpFormat;
      String _tmpDuration;
      if (cursor.isNull(_cursorIndexOfDuration)) {
        _tmpDuration = null;
      } else {
        _tmpDuration = cursor.getString(_cursorIndexOfDuration);
      }
      _item.duration = _tmpDuration;
      String _tmpPoster;
      if (cursor.isNull(_cursorIndexOfPoster)) {
        _tmpPoster = null;
      } else {
        _tmpPoster = cursor.getString(_cursorIndexOfPoster);
      }
      _item.poster = _tmpPoster;
      String _tmpThumb;
      if (cursor.isNull(_cursorIndexOfThumb)) {
        _tmpThumb = null;
      } else {
        _tmpThumb = cursor.getString(_cursorIndexOfThumb);
      }
      _item.thumb = _tmpThumb;
      String _tmpThumbfull;
      if (cursor.isNull(_cursorIndexOfThumbfull)) {
        _tmpThumbfull = null;
      } else {
        _tmpThumbfull = cursor.getString(_cursorIndexOfThumbfull);
      }
      _item.thumbFull = _tmpThumbfull;
      String _tmpStreamData;
      if (cursor.isNull(_cursorIndexOfStreamData)) {
        _tmpStreamData = null;
      } else {
        _tmpStreamData = cursor.getString(_cursorIndexOfStreamData);
      }
      _item.streamData = _tmpStreamData;
      String _tmpUrl;
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      }
      _item.url = _tmpUrl;
      String _tmpCategories;
      if (cursor.isNull(_cursorIndexOfCategories)) {
        _tmpCategories = null;
      } else {
        _tmpCategories = cursor.getString(_cursorIndexOfCategories);
      }
      _item.categories = _tmpCategories;
      String _tmpTags;
      if (cursor.isNull(_cursorIndexOfTags)) {
        _tmpTags = null;
      } else {
        _tmpTags = cursor.getString(_cursorIndexOfTags);
      }
      _item.tags = _tmpTags;
      String _tmpBadge1;
      if (cursor.isNull(_cursorIndexOfBadge1)) {
        _tmpBadge1 = null;
      } else {
        _tmpBadge1 = cursor.getString(_cursorIndexOfBadge1);
      }
      _item.badge1 = _tmpBadge1;
      String _tmpBadge2;
      if (cursor.isNull(_cursorIndexOfBadge2)) {
        _tmpBadge2 = null;
      } else {
        _tmpBadge2 = cursor.getString(_cursorIndexOfBadge2);
      }
      _item.badge2 = _tmpBadge2;
      String _tmpBadge3;
      if (cursor.isNull(_cursorIndexOfBadge3)) {
        _tmpBadge3 = null;
      } else {
        _tmpBadge3 = cursor.getString(_cursorIndexOfBadge3);
      }
      _item.badge3 = _tmpBadge3;
      long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _item.timestamp = _tmpTimestamp;
      _result.add(_item);
    }
    // List order is the cursor's order, which comes from the query passed to the constructor.
    return _result;
  }
}
