/*
 * Binds one ModuleEntity onto a nine-column INSERT OR REPLACE into mav_module;
 * ModuleDaoImpl.insertAll passes its whole list to this adapter.
 */
package app.cache.dao;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;
import app.model2.ModuleEntity;

public final class ModuleInsertAdapter extends d_2 {
  public ModuleInsertAdapter(AppDatabase __db) {
    super(__db, 1);
  }

  @Override
  public String b() {
    // nullif(?, 0) turns a rank of 0 into a NULL id while a rank of 12 is written as 12; any row
    // clashing on a uniqueness constraint is replaced instead of aborting.
    return "INSERT OR REPLACE INTO `mav_module` (`id`,`subModuleId`,`uniqueId`,`title`,`url`,`layout`,`orderBy`,`orderNum`,`isChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(f_2 stmt, Object o) {
    ModuleEntity value = (ModuleEntity) o;
    // Positions follow the column list: rank, category, title, subtitle, url, date, author, count
    // and position fill id through isChannel in order, matching how ModuleDaoImpl reads them back.
    stmt.A(1, value.rank);
    if (value.category == null) {
      stmt.R(2);
    } else {
      stmt.o(2, value.category);
    }
    if (value.title == null) {
      stmt.R(3);
    } else {
      stmt.o(3, value.title);
    }
    if (value.subtitle == null) {
      stmt.R(4);
    } else {
      stmt.o(4, value.subtitle);
    }
    if (value.url == null) {
      stmt.R(5);
    } else {
      stmt.o(5, value.url);
    }
    if (value.date == null) {
      stmt.R(6);
    } else {
      stmt.o(6, value.date);
    }
    if (value.author == null) {
      stmt.R(7);
    } else {
      stmt.o(7, value.author);
    }
    stmt.A(8, value.count);
    stmt.A(9, value.position);
  }
}
