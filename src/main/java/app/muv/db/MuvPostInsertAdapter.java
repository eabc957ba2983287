/*
 * Pairs an INSERT OR REPLACE statement for muv_post with a method that hands each MuvPost field to
 * the statement object at the position of its column. The column list in b() and the indices in
 * d() must stay in step: adding, removing or reordering a column means changing both, and
 * MuvPostLoader reads the same column names back.
 */
package app.muv.db;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.MuvPost;
import sqlite.f_2;

public final class MuvPostInsertAdapter extends d_2 {

  public MuvPostInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase, 1);
  }

  @Override
  public final String b() {
    // nullif(?, 0) turns an id of 0 into NULL before it reaches the table, while any other id is
    // written as given. OR REPLACE removes a row that clashes on a unique key and puts this one in
    // its place.
    return "INSERT OR REPLACE INTO `muv_post` (`id`,`postId`,`muvModuleId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(f_2 sqlStatement, Object obj) {
    // The cast throws ClassCastException if anything other than a MuvPost is passed.
    MuvPost muvPost = (MuvPost) obj;
    sqlStatement.A(1, muvPost.id);
    // Each nullable text field takes R when null and o otherwise, with the column's 1-based
    // position; for example, postId is column 2.
    if (muvPost.postId == null) {
      sqlStatement.R(2);
    } else {
      sqlStatement.o(2, muvPost.postId);
    }
    sqlStatement.A(3, muvPost.muvModuleId);
    if (muvPost.module == null) {
      sqlStatement.R(4);
    } else {
      sqlStatement.o(4, muvPost.module);
    }
    if (muvPost.player == null) {
      sqlStatement.R(5);
    } else {
      sqlStatement.o(5, muvPost.player);
    }
    if (muvPost.title == null) {
      sqlStatement.R(6);
    } else {
      sqlStatement.o(6, muvPost.title);
    }
    if (muvPost.date == null) {
      sqlStatement.R(7);
    } else {
      sqlStatement.o(7, muvPost.date);
    }
    // dateMillis, like id, muvModuleId and timestamp, is passed with no null check.
    sqlStatement.A(8, muvPost.dateMillis);
    if (muvPost.content == null) {
      sqlStatement.R(9);
    } else {
      sqlStatement.o(9, muvPost.content);
    }
    if (muvPost.format == null) {
      sqlStatement.R(10);
    } else {
      sqlStatement.o(10, muvPost.format);
    }
    if (muvPost.duration == null) {
      sqlStatement.R(11);
    } else {
      sqlStatement.o(11, muvPost.duration);
    }
    if (muvPost.poster == null) {
      sqlStatement.R(12);
    } else {
      sqlStatement.o(12, muvPost.poster);
    }
    if (muvPost.thumb == null) {
      sqlStatement.R(13);
    } else {
      sqlStatement.o(13, muvPost.thumb);
    }
    if (muvPost.thumbFull == null) {
      sqlStatement.R(14);
    } else {
      sqlStatement.o(14, muvPost.thumbFull);
    }
    if (muvPost.streamData == null) {
      sqlStatement.R(15);
    } else {
      sqlStatement.o(15, muvPost.streamData);
    }
    if (muvPost.url == null) {
      sqlStatement.R(16);
    } else {
      sqlStatement.o(16, muvPost.url);
    }
    if (muvPost.categories == null) {
      sqlStatement.R(17);
    } else {
      sqlStatement.o(17, muvPost.categories);
    }
    if (muvPost.tags == null) {
      sqlStatement.R(18);
    } else {
      sqlStatement.o(18, muvPost.tags);
    }
    if (muvPost.badge1 == null) {
      sqlStatement.R(19);
    } else {
      sqlStatement.o(19, muvPost.badge1);
    }
    if (muvPost.badge2 == null) {
      sqlStatement.R(20);
    } else {
      sqlStatement.o(20, muvPost.badge2);
    }
    if (muvPost.badge3 == null) {
      sqlStatement.R(21);
    } else {
      sqlStatement.o(21, muvPost.badge3);
    }
    // Index 22 is the last of the 22 placeholders and matches timestamp at the end of the column
    // list.
    sqlStatement.A(22, muvPost.timestamp);
  }
}
