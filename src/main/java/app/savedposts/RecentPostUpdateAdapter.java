/*
 * Supplies the update SQL for mub_post_recent and binds a RecentPostEntity into it. The row to
 * change is found by the entity's postId, and all twenty columns, postId included, are overwritten
 * with the entity's current values.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

import entity.RecentPostEntity;

public final class RecentPostUpdateAdapter extends c4.d_2 {
  public RecentPostUpdateAdapter(AppDatabase database) {
    super(database, 0);
  }

  /**
   * UPDATE OR ABORT stops the statement and undoes its changes when a constraint fails. There are
   * 21 placeholders: twenty in SET and one in WHERE. A null postId makes the WHERE compare with
   * NULL, which is never true in SQL, so no row is updated.
   */
  @Override
  public String b() {
    return "UPDATE OR ABORT `mub_post_recent` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
  }

  /**
   * Bindings 1 to 20 follow the SET list exactly as the insert adapter's bindings do. Because SET
   * postId gets the same value as the WHERE key, the key of the matched row stays the same.
   */
  @Override
  public void d(h4.f_2 paramSqlStatement, Object paramObject) {
    RecentPostEntity recentPostEntity = (RecentPostEntity)paramObject;
    String str = recentPostEntity.postId;
    if (str == null) {
      paramSqlStatement.R(1);
    } else {
      paramSqlStatement.o(1, str);
    }
    str = recentPostEntity.module;
    if (str == null) {
      paramSqlStatement.R(2);
    } else {
      paramSqlStatement.o(2, str);
    }
    str = recentPostEntity.player;
    if (str == null) {
      paramSqlStatement.R(3);
    } else {
      paramSqlStatement.o(3, str);
    }
    str = recentPostEntity.title;
    if (str == null) {
      paramSqlStatement.R(4);
    } else {
      paramSqlStatement.o(4, str);
    }
    str = recentPostEntity.date;
    if (str == null) {
      paramSqlStatement.R(5);
    } else {
      paramSqlStatement.o(5, str);
    }
    paramSqlStatement.A(6, recentPostEntity.dateMillis);
    str = recentPostEntity.content;
    if (str == null) {
      paramSqlStatement.R(7);
    } else {
      paramSqlStatement.o(7, str);
    }
    str = recentPostEntity.format;
    if (str == null) {
      paramSqlStatement.R(8);
    } else {
      paramSqlStatement.o(8, str);
    }
    str = recentPostEntity.duration;
    if (str == null) {
      paramSqlStatement.R(9);
    } else {
      paramSqlStatement.o(9, str);
    }
    str = recentPostEntity.poster;
    if (str == null) {
      paramSqlStatement.R(10);
    } else {
      paramSqlStatement.o(10, str);
    }
    str = recentPostEntity.thumb;
    if (str == null) {
      paramSqlStatement.R(11);
    } else {
      paramSqlStatement.o(11, str);
    }
    str = recentPostEntity.thumbFull;
    if (str == null) {
      paramSqlStatement.R(12);
    } else {
      paramSqlStatement.o(12, str);
    }
    String str1 = recentPostEntity.streamData;
    if (str1 == null) {
      paramSqlStatement.R(13);
    } else {
      paramSqlStatement.o(13, str1);
    }
    str1 = recentPostEntity.url;
    if (str1 == null) {
      paramSqlStatement.R(14);
    } else {
      paramSqlStatement.o(14, str1);
    }
    str1 = recentPostEntity.categories;
    if (str1 == null) {
      paramSqlStatement.R(15);
    } else {
      paramSqlStatement.o(15, str1);
    }
    str1 = recentPostEntity.tags;
    if (str1 == null) {
      paramSqlStatement.R(16);
    } else {
      paramSqlStatement.o(16, str1);
    }
    str1 = recentPostEntity.badge1;
    if (str1 == null) {
      paramSqlStatement.R(17);
    } else {
      paramSqlStatement.o(17, str1);
    }
    str1 = recentPostEntity.badge2;
    if (str1 == null) {
      paramSqlStatement.R(18);
    } else {
      paramSqlStatement.o(18, str1);
    }
    str1 = recentPostEntity.badge3;
    if (str1 == null) {
      paramSqlStatement.R(19);
    } else {
      paramSqlStatement.o(19, str1);
    }
    // timestamp fills the last SET slot, 20, and the key comes after it at 21, so adding a column
    // means shifting the key's index too.
    paramSqlStatement.A(20, recentPostEntity.timestamp);
    // Key for the WHERE `postId` = ? clause
    str = recentPostEntity.postId;
    if (str == null) {
      paramSqlStatement.R(21);
    } else {
      paramSqlStatement.o(21, str);
    }
  }
}
