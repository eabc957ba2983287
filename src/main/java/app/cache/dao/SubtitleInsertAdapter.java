/*
 * Binds a Session onto an INSERT OR REPLACE into subtitles: token fills url, userId fills json and
 * lastUsed fills timestamp.
 */
package app.cache.dao;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;
import app.model2.Session;

public final class SubtitleInsertAdapter extends d_2 {
  public SubtitleInsertAdapter(AppDatabase __db) {
    super(__db, 1);
  }

  @Override
  public String b() {
    // There is no nullif here, so every value is written as given; a row clashing on a uniqueness
    // constraint is replaced.
    return "INSERT OR REPLACE INTO `subtitles` (`url`,`json`,`timestamp`) VALUES (?,?,?)";
  }

  @Override
  public void d(f_2 stmt, Object o) {
    Session value = (Session) o;
    if (value.token == null) {
      stmt.R(1);
    } else {
      stmt.o(1, value.token);
    }
    if (value.userId == null) {
      stmt.R(2);
    } else {
      stmt.o(2, value.userId);
    }
    stmt.A(3, value.lastUsed);
  }
}
