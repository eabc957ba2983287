/*
 * Turns a Cursor over muv_post_search rows into a list of MuvPostSearch objects, one per row,
 * reading the 20 column names that MuvPostSearchInsertAdapter writes. Column indices are found
 * once by name; a single pass then copies every column into its field, keeping SQL NULL as null
 * for the text columns. This table has no id or muvModuleId, unlike MuvPostLoader, so the shared
 * fields sit at different index variables.
 */
package app.muv.db;

import android.database.Cursor;

import androidx.activity.q;

import c4.p_2;
import c4.r_2;
import e4.a_2;
import entity.MuvPostSearch;

import java.util.ArrayList;

public final class MuvPostSearchLoader extends a_2<MuvPostSearch> {

  public MuvPostSearchLoader(p_2 database, r_2 roomSqlQuery, String... strArr) {
    super(database, roomSqlQuery, false, true, strArr);
  }

  @Override
  public final ArrayList d(Cursor cursor) {
    // Each q.x result is used below as the column index for that name, so the name lookups run
    // once, not once per row.
    int x = q.x(cursor, "postId");
    int x2 = q.x(cursor, "module");
    int x3 = q.x(cursor, "player");
    int x4 = q.x(cursor, "title");
    int x5 = q.x(cursor, "date");
    int x6 = q.x(cursor, "dateMillis");
    int x7 = q.x(cursor, "content");
    int x8 = q.x(cursor, "format");
    int x9 = q.x(cursor, "duration");
    int x10 = q.x(cursor, "poster");
    int x11 = q.x(cursor, "thumb");
    int x12 = q.x(cursor, "thumbFull");
    int x13 = q.x(cursor, "streamData");
    int x14 = q.x(cursor, "url");
    int x15 = q.x(cursor, "categories");
    int x16 = q.x(cursor, "tags");
    int x17 = q.x(cursor, "badge1");
    int x18 = q.x(cursor, "badge2");
    int x19 = q.x(cursor, "badge3");
    int x20 = q.x(cursor, "timestamp");
    // The row count only presizes the list; an empty cursor skips the loop and returns an empty
    // list.
    ArrayList arrayList = new ArrayList(cursor.getCount());
    // The loop stops when moveToNext() reports no further row.
    while (cursor.moveToNext()) {
      // Rows are built as app.model.MuvPostSearch, which must be assignable to the declared
      // entity.MuvPostSearch.
      MuvPostSearch muvPostSearch = new app.model.MuvPostSearch();
      // postId is nullable like the other text columns: a NULL in the row leaves the field null
      // rather than calling getString.
      if (cursor.isNull(x)) {
        muvPostSearch.postId = null;
      } else {
        muvPostSearch.postId = cursor.getString(x);
      }
      if (cursor.isNull(x2)) {
        muvPostSearch.module = null;
      } else {
        muvPostSearch.module = cursor.getString(x2);
      }
      if (cursor.isNull(x3)) {
        muvPostSearch.player = null;
      } else {
        muvPostSearch.player = cursor.getString(x3);
      }
      if (cursor.isNull(x4)) {
        muvPostSearch.title = null;
      } else {
        muvPostSearch.title = cursor.getString(x4);
      }
      if (cursor.isNull(x5)) {
        muvPostSearch.date = null;
      } else {
        muvPostSearch.date = cursor.getString(x5);
      }
      // dateMillis and timestamp are read with getLong and no isNull check, so they always receive
      // a number.
      muvPostSearch.dateMillis = cursor.getLong(x6);
      if (cursor.isNull(x7)) {
        muvPostSearch.content = null;
      } else {
        muvPostSearch.content = cursor.getString(x7);
      }
      if (cursor.isNull(x8)) {
        muvPostSearch.format = null;
      } else {
        muvPostSearch.format = cursor.getString(x8);
      }
      if (cursor.isNull(x9)) {
        muvPostSearch.duration = null;
      } else {
        muvPostSearch.duration = cursor.getString(x9);
      }
      if (cursor.isNull(x10)) {
        muvPostSearch.poster = null;
      } else {
        muvPostSearch.poster = cursor.getString(x10);
      }
      if (cursor.isNull(x11)) {
        muvPostSearch.thumb = null;
      } else {
        muvPostSearch.thumb = cursor.getString(x11);
      }
      if (cursor.isNull(x12)) {
        muvPostSearch.thumbFull = null;
      } else {
        muvPostSearch.thumbFull = cursor.getString(x12);
      }
      if (cursor.isNull(x13)) {
        muvPostSearch.streamData = null;
      } else {
        muvPostSearch.streamData = cursor.getString(x13);
      }
      if (cursor.isNull(x14)) {
        muvPostSearch.url = null;
      } else {
        muvPostSearch.url = cursor.getString(x14);
      }
      if (cursor.isNull(x15)) {
        muvPostSearch.categories = null;
      } else {
        muvPostSearch.categories = cursor.getString(x15);
      }
      if (cursor.isNull(x16)) {
        muvPostSearch.tags = null;
      } else {
        muvPostSearch.tags = cursor.getString(x16);
      }
      if (cursor.isNull(x17)) {
        muvPostSearch.badge1 = null;
      } else {
        muvPostSearch.badge1 = cursor.getString(x17);
      }
      if (cursor.isNull(x18)) {
        muvPostSearch.badge2 = null;
      } else {
        muvPostSearch.badge2 = cursor.getString(x18);
      }
      if (cursor.isNull(x19)) {
        muvPostSearch.badge3 = null;
      } else {
        muvPostSearch.badge3 = cursor.getString(x19);
      }
      muvPostSearch.timestamp = cursor.getLong(x20);
      arrayList.add(muvPostSearch);
    }
    // Order follows the cursor: two rows give a two-element list with the first row first.
    return arrayList;
  }
}
