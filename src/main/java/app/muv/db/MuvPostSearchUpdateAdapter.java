/*
 * Pairs an UPDATE statement for muv_post_search with a method that hands the row's new values to
 * the statement object and then its key. The first 20 indices follow the SET list in order and
 * match the insert adapter's order, and index 21 feeds the WHERE clause. A change to the columns
 * must be made in the SET list, in these indices, and in the insert and loader classes alike.
 */
package app.muv.db;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.MuvPostSearch;
import sqlite.f_2;

public final class MuvPostSearchUpdateAdapter extends d_2 {

  public MuvPostSearchUpdateAdapter(AppDatabase appDatabase) {
    super(appDatabase, 0);
  }

  @Override
  public final String b() {
    // OR ABORT makes a constraint violation cancel this statement and undo its changes so far. The
    // SET lists all 20 columns, so every column of the matched row is rewritten from the object,
    // not just the changed ones.
    return "UPDATE OR ABORT `muv_post_search` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
  }

  @Override
  public final void d(f_2 sqlStatement, Object obj) {
    // A non-MuvPostSearch argument makes this cast throw ClassCastException.
    MuvPostSearch muvPostSearch = (MuvPostSearch) obj;
    // postId is passed at index 1 and again at 21, so for postId "p7" the statement sets postId to
    // "p7" where postId is "p7", and the key stays as it was.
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
    // dateMillis at 6 and timestamp at 20 are the only values passed without a null check.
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
    sqlStatement.A(20, muvPostSearch.timestamp);
    // Key for the WHERE clause
    if (muvPostSearch.postId == null) {
      sqlStatement.R(21);
    } else {
      sqlStatement.o(21, muvPostSearch.postId);
    }
  }
}
