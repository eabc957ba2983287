/*
 * Binds one ModuleEntity onto an UPDATE OR ABORT of mav_module that rewrites all nine columns of
 * the row matched by id; ModuleDaoImpl.updateAll applies it to its list.
 */
package app.cache.dao;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;
import app.model2.ModuleEntity;

public final class ModuleUpdateAdapter extends d_2 {
  public ModuleUpdateAdapter(AppDatabase __db) {
    super(__db, 0);
  }

  @Override
  public String b() {
    // The WHERE id has no nullif, so a rank of 0 matches only a stored id of 0, unlike the insert
    // path.
    return "UPDATE OR ABORT `mav_module` SET `id` = ?,`subModuleId` = ?,`uniqueId` = ?,`title` = ?,`url` = ?,`layout` = ?,`orderBy` = ?,`orderNum` = ?,`isChannel` = ? WHERE `id` = ?";
  }

  @Override
  public void d(f_2 stmt, Object o) {
    ModuleEntity value = (ModuleEntity) o;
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
    // rank is bound twice, to SET id and to WHERE id, so the matched row keeps its id; for example
    // rank 7 rewrites row 7 only, and a rank with no matching row changes nothing.
    stmt.A(10, value.rank);
  }
}
