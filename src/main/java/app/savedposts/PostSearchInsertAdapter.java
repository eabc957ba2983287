/*
 * Writes one ModuleEntry into mub_post_search, binding its 20 fields in the order of the SQL
 * column list. No id column is written, so whether OR REPLACE replaces an existing row depends
 * only on the table's unique or primary key constraints.
 */
package app.savedposts;

import cd.ModuleEntry;
import com.valtatec.app.db.AppDatabase;

public final class PostSearchInsertAdapter extends c4.d_2 {
  public PostSearchInsertAdapter(final AppDatabase database) {
    super(database, 1);
  }

  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `mub_post_search` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Each nullable text field takes R when null and o otherwise, at one index, while dateMillis at
   * 6 and timestamp at 20 go to A with no null check. For example, url is the 14th name in the
   * column list, so both of its calls use 14.
   */
  @Override
  public void d(final h4.f_2 stmt, final Object entityRaw) {
    ModuleEntry value = (ModuleEntry) entityRaw;
    if (value.postId == null) {
      stmt.R(1);
    } else {
      stmt.o(1, value.postId);
    }
    if (value.module == null) {
      stmt.R(2);
    } else {
      stmt.o(2, value.module);
    }
    if (value.player == null) {
      stmt.R(3);
    } else {
      stmt.o(3, value.player);
    }
    if (value.title == null) {
      stmt.R(4);
    } else {
      stmt.o(4, value.title);
    }
    if (value.date == null) {
      stmt.R(5);
    } else {
      stmt.o(5, value.date);
    }
    stmt.A(6, value.dateMillis);
    if (value.content == null) {
      stmt.R(7);
    } else {
      stmt.o(7, value.content);
    }
    if (value.format == null) {
      stmt.R(8);
    } else {
      stmt.o(8, value.format);
    }
    if (value.duration == null) {
      stmt.R(9);
    } else {
      stmt.o(9, value.duration);
    }
    if (value.poster == null) {
      stmt.R(10);
    } else {
      stmt.o(10, value.poster);
    }
    if (value.thumb == null) {
      stmt.R(11);
    } else {
      stmt.o(11, value.thumb);
    }
    if (value.thumbFull == null) {
      stmt.R(12);
    } else {
      stmt.o(12, value.thumbFull);
    }
    if (value.streamData == null) {
      stmt.R(13);
    } else {
      stmt.o(13, value.streamData);
    }
    if (value.url == null) {
      stmt.R(14);
    } else {
      stmt.o(14, value.url);
    }
    if (value.categories == null) {
      stmt.R(15);
    } else {
      stmt.o(15, value.categories);
    }
    if (value.tags == null) {
      stmt.R(16);
    } else {
      stmt.o(16, value.tags);
    }
    if (value.badge1 == null) {
      stmt.R(17);
    } else {
      stmt.o(17, value.badge1);
    }
    if (value.badge2 == null) {
      stmt.R(18);
    } else {
      stmt.o(18, value.badge2);
    }
    if (value.badge3 == null) {
      stmt.R(19);
    } else {
      stmt.o(19, value.badge3);
    }
    // Placeholders are one-based, so index n goes to the nth name in the column list, and 20 is
    // the last one.
    stmt.A(20, value.timestamp);
  }
}
