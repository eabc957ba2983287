/*
 * Writes a PostEntity into mub_post, binding each of its 22 fields to the placeholder whose
 * position matches the column list in the SQL. The order of the A, R and o calls in d is tied to
 * that column list: changing one without the other shifts values into the wrong columns.
 */
package app.savedposts;

import cd.PostEntity;
import com.valtatec.app.db.AppDatabase;

public final class PostInsertAdapter extends c4.d_2 {
  public PostInsertAdapter(final AppDatabase database) {
    super(database, 1);
  }

  /**
   * nullif(?, 0) turns a bound id of 0 into SQL NULL, so an entity whose id is still 0 is written
   * with a NULL id rather than 0; any other id is written as given and, through OR REPLACE,
   * replaces a row it conflicts with on a unique or primary key constraint.
   */
  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `mub_post` (`id`,`postId`,`mubModuleId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Each nullable text field takes the R call when null and the o call otherwise, at the same
   * index, while id, mubModuleId, dateMillis and timestamp go to A with no null check. For
   * example, title is the sixth column in the list, so both of its calls use index 6.
   */
  @Override
  public void d(final h4.f_2 stmt, final Object entityRaw) {
    PostEntity value = (PostEntity) entityRaw;
    stmt.A(1, value.id);
    if (value.postId == null) {
      stmt.R(2);
    } else {
      stmt.o(2, value.postId);
    }
    stmt.A(3, value.mubModuleId);
    if (value.module == null) {
      stmt.R(4);
    } else {
      stmt.o(4, value.module);
    }
    if (value.player == null) {
      stmt.R(5);
    } else {
      stmt.o(5, value.player);
    }
    if (value.title == null) {
      stmt.R(6);
    } else {
      stmt.o(6, value.title);
    }
    if (value.date == null) {
      stmt.R(7);
    } else {
      stmt.o(7, value.date);
    }
    stmt.A(8, value.dateMillis);
    if (value.content == null) {
      stmt.R(9);
    } else {
      stmt.o(9, value.content);
    }
    if (value.format == null) {
      stmt.R(10);
    } else {
      stmt.o(10, value.format);
    }
    if (value.duration == null) {
      stmt.R(11);
    } else {
      stmt.o(11, value.duration);
    }
    if (value.poster == null) {
      stmt.R(12);
    } else {
      stmt.o(12, value.poster);
    }
    if (value.thumb == null) {
      stmt.R(13);
    } else {
      stmt.o(13, value.thumb);
    }
    if (value.thumbFull == null) {
      stmt.R(14);
    } else {
      stmt.o(14, value.thumbFull);
    }
    if (value.streamData == null) {
      stmt.R(15);
    } else {
      stmt.o(15, value.streamData);
    }
    if (value.url == null) {
      stmt.R(16);
    } else {
      stmt.o(16, value.url);
    }
    if (value.categories == null) {
      stmt.R(17);
    } else {
      stmt.o(17, value.categories);
    }
    if (value.tags == null) {
      stmt.R(18);
    } else {
      stmt.o(18, value.tags);
    }
    if (value.badge1 == null) {
      stmt.R(19);
    } else {
      stmt.o(19, value.badge1);
    }
    if (value.badge2 == null) {
      stmt.R(20);
    } else {
      stmt.o(20, value.badge2);
    }
    if (value.badge3 == null) {
      stmt.R(21);
    } else {
      stmt.o(21, value.badge3);
    }
    // Index 22 is the last of the 22 one-based placeholders, matching timestamp as the final
    // column.
    stmt.A(22, value.timestamp);
  }
}
