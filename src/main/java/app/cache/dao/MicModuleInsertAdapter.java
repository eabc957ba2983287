/*
 * Binds one MicModuleEntity onto an eight-column INSERT OR REPLACE into mic_module;
 * MicModuleDaoImpl.insertAll passes its whole list to this adapter.
 */
package app.cache.dao;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;
import app.model2.MicModuleEntity;

public final class MicModuleInsertAdapter extends d_2 {
  public MicModuleInsertAdapter(AppDatabase __db) {
    super(__db, 1);
  }

  @Override
  public String b() {
    // nullif(?, 0) writes an id of 0 as NULL while 12 stays 12; a row clashing on a uniqueness
    // constraint is replaced instead of failing.
    return "INSERT OR REPLACE INTO `mic_module` (`id`,`uniqueId`,`title`,`url`,`layout`,`orderBy`,`orderNum`,`isChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public void d(f_2 stmt, Object o) {
    MicModuleEntity value = (MicModuleEntity) o;
    // Positions follow the column list: views, title, subtitle, url, date, author, count and
    // position fill id through isChannel in order, the same pairing MicModuleDaoImpl reads back.
    stmt.A(1, value.views);
    if (value.title == null) {
      stmt.R(2);
    } else {
      stmt.o(2, value.title);
    }
    if (value.subtitle == null) {
      stmt.R(3);
    } else {
      stmt.o(3, value.subtitle);
    }
    if (value.url == null) {
      stmt.R(4);
    } else {
      stmt.o(4, value.url);
    }
    if (value.date == null) {
      stmt.R(5);
    } else {
      stmt.o(5, value.date);
    }
    if (value.author == null) {
      stmt.R(6);
    } else {
      stmt.o(6, value.author);
    }
    stmt.A(7, value.count);
    stmt.A(8, value.position);
  }
}
