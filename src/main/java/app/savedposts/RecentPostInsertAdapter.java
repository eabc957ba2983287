/*
 * Supplies the insert SQL for mub_post_recent and binds one RecentPostEntity into it. b() returns
 * the statement text, and d() fills its twenty placeholders from the entity's fields in the same
 * column order.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

import entity.RecentPostEntity;

public final class RecentPostInsertAdapter extends c4.d_2 {
  public RecentPostInsertAdapter(AppDatabase database) {
    super(database, 1);
  }

  /**
   * INSERT OR REPLACE means a row that clashes with an existing row on a unique or primary key
   * replaces it instead of failing. The column list and the twenty ? marks must stay in the same
   * order as the bindings in d().
   */
  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `mub_post_recent` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Placeholders are numbered from 1 in column order: postId is 1, dateMillis 6 and timestamp 20.
   * A null string field goes to R with its index alone; otherwise it goes to o with the index and
   * value, so a null never reaches o.
   */
  @Override
  public void d(h4.f_2 paramSqlStatement, Object paramObject) {
    // The cast throws ClassCastException if anything other than a RecentPostEntity is passed.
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
    // dateMillis and timestamp are primitive longs, so they go straight to A with no null check.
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
    str = recentPostEntity.streamData;
    if (str == null) {
      paramSqlStatement.R(13);
    } else {
      paramSqlStatement.o(13, str);
    }
    str = recentPostEntity.url;
    if (str == null) {
      paramSqlStatement.R(14);
    } else {
      paramSqlStatement.o(14, str);
    }
    str = recentPostEntity.categories;
    if (str == null) {
      paramSqlStatement.R(15);
    } else {
      paramSqlStatement.o(15, str);
    }
    str = recentPostEntity.tags;
    if (str == null) {
      paramSqlStatement.R(16);
    } else {
      paramSqlStatement.o(16, str);
    }
    str = recentPostEntity.badge1;
    if (str == null) {
      paramSqlStatement.R(17);
    } else {
      paramSqlStatement.o(17, str);
    }
    str = recentPostEntity.badge2;
    if (str == null) {
      paramSqlStatement.R(18);
    } else {
      paramSqlStatement.o(18, str);
    }
    str = recentPostEntity.badge3;
    if (str == null) {
      paramSqlStatement.R(19);
    } else {
      paramSqlStatement.o(19, str);
    }
    paramSqlStatement.A(20, recentPostEntity.timestamp);
  }
}
