/*
 * Writes a PostDao into mub_post_saved. b() gives an INSERT OR REPLACE with twenty placeholders,
 * and d() calls toShortNames on the object and then binds its fields to those placeholders in
 * column order.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;

import c4.d_2;
import sqlite.f_2;
import model.PostDao;

public final class SavedPostInsertAdapter extends d_2 {
  public SavedPostInsertAdapter(AppDatabase db) {
    super(db, 1);
  }

  @Override
  public final String b() {
    // With OR REPLACE, a row that conflicts on a uniqueness constraint is deleted and the new one
    // inserted, instead of the insert failing.
    return "INSERT OR REPLACE INTO `mub_post_saved` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(f_2 stmt, Object o) {
    PostDao value = (PostDao) o;
    // Called before any field is read, so every bound value reflects whatever toShortNames leaves
    // in the object.
    value.toShortNames();
    // Parameter n matches the nth column in the list. t binds to 1 (postId), a through r bind to 2
    // through 19 with e giving dateMillis at 6, and s binds to 20 (timestamp). Null fields go
    // through R(n) and others through o(n, value).
    if (value.t == null) {
      stmt.R(1);
    } else {
      stmt.o(1, value.t);
    }
    if (value.a == null) {
      stmt.R(2);
    } else {
      stmt.o(2, value.a);
    }
    if (value.b == null) {
      stmt.R(3);
    } else {
      stmt.o(3, value.b);
    }
    if (value.c == null) {
      stmt.R(4);
    } else {
      stmt.o(4, value.c);
    }
    if (value.d == null) {
      stmt.R(5);
    } else {
      stmt.o(5, value.d);
    }
    stmt.A(6, value.e);
    if (value.f == null) {
      stmt.R(7);
    } else {
      stmt.o(7, value.f);
    }
    if (value.g == null) {
      stmt.R(8);
    } else {
      stmt.o(8, value.g);
    }
    if (value.h == null) {
      stmt.R(9);
    } else {
      stmt.o(9, value.h);
    }
    if (value.i == null) {
      stmt.R(10);
    } else {
      stmt.o(10, value.i);
    }
    if (value.j == null) {
      stmt.R(11);
    } else {
      stmt.o(11, value.j);
    }
    if (value.k == null) {
      stmt.R(12);
    } else {
      stmt.o(12, value.k);
    }
    if (value.l == null) {
      stmt.R(13);
    } else {
      stmt.o(13, value.l);
    }
    if (value.m == null) {
      stmt.R(14);
    } else {
      stmt.o(14, value.m);
    }
    if (value.n == null) {
      stmt.R(15);
    } else {
      stmt.o(15, value.n);
    }
    if (value.o == null) {
      stmt.R(16);
    } else {
      stmt.o(16, value.o);
    }
    if (value.p == null) {
      stmt.R(17);
    } else {
      stmt.o(17, value.p);
    }
    if (value.q == null) {
      stmt.R(18);
    } else {
      stmt.o(18, value.q);
    }
    if (value.r == null) {
      stmt.R(19);
    } else {
      stmt.o(19, value.r);
    }
    stmt.A(20, value.s);
  }
}
