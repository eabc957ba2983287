/*
 * Pairs an INSERT OR REPLACE statement for muv_post_search with a method that hands each
 * MuvPostSearch field to the statement object at its column's position. Unlike the muv_post insert
 * there is no id or muvModuleId column, so every index is shifted: title is 4 here but 6 in
 * MuvPostInsertAdapter. The column list, these indices and the names MuvPostSearchLoader reads
 * must change together.
 */
package app.muv.db;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.MuvPostSearch;
import sqlite.f_2;

public final class MuvPostSearchInsertAdapter extends d_2 {

  public MuvPostSearchInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase, 1);
  }

  @Override
  public final String b() {
    // All 20 values are plain ? placeholders, so postId is written exactly as given. OR REPLACE
    // drops any existing row that clashes on a unique key before inserting this one.
    return "INSERT OR REPLACE INTO `muv_post_search` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(f_2 sqlStatement, Object obj) {
    // The cast throws ClassCastException for any object that is not a MuvPostSearch.
    MuvPostSearch muvPostSearch = (MuvPostSearch) obj;
    // Nullable text fields take R when null and o otherwise, each with its 1-based column
    // position.
    if (muvPostSearch.postId == null) {
      sqlStatement.R(1);
    } else {
      sqlStatement.o(1, muvPostSearch.postId);
    }
    if (muvPostSearch.module == null) {
      sqlStatement.R(2);
    } else {
      sqlStatement.o(2, muvPostSearch.module);
    }
    if (muvPostSearch.player == null) {
      sqlStatement.R(3);
    } else {
      sqlStatement.o(3, muvPostSearch.player);
    }
    if (muvPostSearch.title == null) {
      sqlStatement.R(4);
    } else {
      sqlStatement.o(4, muvPostSearch.title);
    }
    if (muvPostSearch.date == null) {
      sqlStatement.R(5);
    } else {
      sqlStatement.o(5, muvPostSearch.date);
    }
    // dateMillis and timestamp are the two fields passed without a null check.
    sqlStatement.A(6, muvPostSearch.dateMillis);
    if (muvPostSearch.content == null) {
      sqlStatement.R(7);
    } else {
      sqlStatement.o(7, muvPostSearch.content);
    }
    if (muvPostSearch.format == null) {
      sqlStatement.R(8);
    } else {
      sqlStatement.o(8, muvPostSearch.format);
    }
    if (muvPostSearch.duration == null) {
      sqlStatement.R(9);
    } else {
      sqlStatement.o(9, muvPostSearch.duration);
    }
    if (muvPostSearch.poster == null) {
      sqlStatement.R(10);
    } else {
      sqlStatement.o(10, muvPostSearch.poster);
    }
    if (muvPostSearch.thumb == null) {
      sqlStatement.R(11);
    } else {
      sqlStatement.o(11, muvPostSearch.thumb);
    }
    if (muvPostSearch.thumbFull == null) {
      sqlStatement.R(12);
    } else {
      sqlStatement.o(12, muvPostSearch.thumbFull);
    }
    if (muvPostSearch.streamData == null) {
      sqlStatement.R(13);
    } else {
      sqlStatement.o(13, muvPostSearch.streamData);
    }
    if (muvPostSearch.url == null) {
      sqlStatement.R(14);
    } else {
      sqlStatement.o(14, muvPostSearch.url);
    }
    if (muvPostSearch.categories == null) {
      sqlStatement.R(15);
    } else {
      sqlStatement.o(15, muvPostSearch.categories);
    }
    if (muvPostSearch.tags == null) {
      sqlStatement.R(16);
    } else {
      sqlStatement.o(16, muvPostSearch.tags);
    }
    if (muvPostSearch.badge1 == null) {
      sqlStatement.R(17);
    } else {
      sqlStatement.o(17, muvPostSearch.badge1);
    }
    if (muvPostSearch.badge2 == null) {
      sqlStatement.R(18);
    } else {
      sqlStatement.o(18, muvPostSearch.badge2);
    }
    if (muvPostSearch.badge3 == null) {
      sqlStatement.R(19);
    } else {
      sqlStatement.o(19, muvPostSearch.badge3);
    }
    // Index 20 is the last placeholder and pairs with timestamp at the end of the column list.
    sqlStatement.A(20, muvPostSearch.timestamp);
  }
}
