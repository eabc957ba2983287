/*
 * Turns a Cursor over muv_post rows into a list of MuvPost objects, one per row, using the same
 * column names that MuvPostInsertAdapter writes. The column indices are resolved once by name,
 * then a single pass over the cursor copies each column into the matching field, keeping SQL NULL
 * as null for the text columns. Renaming a column means changing it here and in the insert adapter
 * together.
 */
package app.muv.db;

import android.database.Cursor;

import androidx.activity.q;

import c4.p_2;
import c4.r_2;
import e4.a_2;
import entity.MuvPost;

import java.util.ArrayList;

public final class MuvPostLoader extends a_2<MuvPost> {

  public MuvPostLoader(p_2 database, r_2 roomSqlQuery, String... strArr) {
    super(database, roomSqlQuery, false, true, strArr);
  }

  @Override
  public final ArrayList d(Cursor cursor) {
    // Each q.x result serves below as the cursor column index for the named column, so the name
    // lookups happen once rather than once per row.
    int x = q.x(cursor, "id");
    int x2 = q.x(cursor, "postId");
    int x3 = q.x(cursor, "muvModuleId");
    int x4 = q.x(cursor, "module");
    int x5 = q.x(cursor, "player");
    int x6 = q.x(cursor, "title");
    int x7 = q.x(cursor, "date");
    int x8 = q.x(cursor, "dateMillis");
    int x9 = q.x(cursor, "content");
    int x10 = q.x(cursor, "format");
    int x11 = q.x(cursor, "duration");
    int x12 = q.x(cursor, "poster");
    int x13 = q.x(cursor, "thumb");
    int x14 = q.x(cursor, "thumbFull");
    int x15 = q.x(cursor, "streamData");
    int x16 = q.x(cursor, "url");
    int x17 = q.x(cursor, "categories");
    int x18 = q.x(cursor, "tags");
    int x19 = q.x(cursor, "badge1");
    int x20 = q.x(cursor, "badge2");
    int x21 = q.x(cursor, "badge3");
    int x22 = q.x(cursor, "timestamp");
    // getCount() only sizes the list up front; with zero rows the loop never runs and an empty
    // list is returned.
    ArrayList arrayList = new ArrayList(cursor.getCount());
    // moveToNext() returns false once the cursor moves past its last row, which ends the loop.
    while (cursor.moveToNext()) {
      // The row object is an app.model.MuvPost, which must be assignable to the declared
      // entity.MuvPost.
      MuvPost muvPost = new app.model.MuvPost();
      // id, muvModuleId, dateMillis and timestamp are read with getInt or getLong and no isNull
      // check, so those fields always get a number.
      muvPost.id = cursor.getInt(x);
      // Text columns check isNull first, so a stored NULL stays null on the object instead of
      // going through getString.
      if (cursor.isNull(x2)) {
        muvPost.postId = null;
      } else {
        muvPost.postId = cursor.getString(x2);
      }
      muvPost.muvModuleId = cursor.getInt(x3);
      if (cursor.isNull(x4)) {
        muvPost.module = null;
      } else {
        muvPost.module = cursor.getString(x4);
      }
      if (cursor.isNull(x5)) {
        muvPost.player = null;
      } else {
        muvPost.player = cursor.getString(x5);
      }
      if (cursor.isNull(x6)) {
        muvPost.title = null;
      } else {
        muvPost.title = cursor.getString(x6);
      }
      if (cursor.isNull(x7)) {
        muvPost.date = null;
      } else {
        muvPost.date = cursor.getString(x7);
      }
      muvPost.dateMillis = cursor.getLong(x8);
      if (cursor.isNull(x9)) {
        muvPost.content = null;
      } else {
        muvPost.content = cursor.getString(x9);
      }
      if (cursor.isNull(x10)) {
        muvPost.format = null;
      } else {
        muvPost.format = cursor.getString(x10);
      }
      if (cursor.isNull(x11)) {
        muvPost.duration = null;
      } else {
        muvPost.duration = cursor.getString(x11);
      }
      if (cursor.isNull(x12)) {
        muvPost.poster = null;
      } else {
        muvPost.poster = cursor.getString(x12);
      }
      if (cursor.isNull(x13)) {
        muvPost.thumb = null;
      } else {
        muvPost.thumb = cursor.getString(x13);
      }
      if (cursor.isNull(x14)) {
        muvPost.thumbFull = null;
      } else {
        muvPost.thumbFull = cursor.getString(x14);
      }
      if (cursor.isNull(x15)) {
        muvPost.streamData = null;
      } else {
        muvPost.streamData = cursor.getString(x15);
      }
      if (cursor.isNull(x16)) {
        muvPost.url = null;
      } else {
        muvPost.url = cursor.getString(x16);
      }
      if (cursor.isNull(x17)) {
        muvPost.categories = null;
      } else {
        muvPost.categories = cursor.getString(x17);
      }
      if (cursor.isNull(x18)) {
        muvPost.tags = null;
      } else {
        muvPost.tags = cursor.getString(x18);
      }
      if (cursor.isNull(x19)) {
        muvPost.badge1 = null;
      } else {
        muvPost.badge1 = cursor.getString(x19);
      }
      if (cursor.isNull(x20)) {
        muvPost.badge2 = null;
      } else {
        muvPost.badge2 = cursor.getString(x20);
      }
      if (cursor.isNull(x21)) {
        muvPost.badge3 = null;
      } else {
        muvPost.badge3 = cursor.getString(x21);
      }
      muvPost.timestamp = cursor.getLong(x22);
      arrayList.add(muvPost);
    }
    // The list keeps cursor order; for example, three rows give three posts in the order the query
    // returned them.
    return arrayList;
  }
}
