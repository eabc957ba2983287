/*
 * Caches Session objects in the subtitles table and finds them again by url text. insert hands one
 * Session to SubtitleInsertAdapter, deleteAll runs SubtitleDeleteAllQuery, and getByUrl reads one
 * row back. Writes sit between __db.c() and a finally __db.g(), with q() called only after the
 * work returned normally.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import app.model2.Session;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import sqlite.f_2;

public final class SubtitleDaoImpl implements SubtitleDao {
  public final p_2 __db;

  public final SubtitleInsertAdapter __insertionAdapterOfSession;

  public final SubtitleDeleteAllQuery __preparedStmtOfDeleteAll;

  public SubtitleDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new SubtitleInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new SubtitleDeleteAllQuery(__db);
  }

  /**
   * A single Session goes through the adapter's g() call rather than the list call used by the
   * module DAOs; the column pairing lives in SubtitleInsertAdapter.
   */
  @Override
  public void insert(final Session subtitle) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSession.g(subtitle);
      __db.q();
    } finally {
      __db.g();
    }
  }

  /**
   * Empties the subtitles table; the statement taken from a() is handed back through c() after
   * g(), even on failure.
   */
  @Override
  public void deleteAll() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.r();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.c(_stmt);
    }
  }

  /**
   * Maps url to token, json to userId and timestamp, read as a long, to lastUsed; with no LIMIT
   * the first matching row wins, and no match returns null.
   */
  @Override
  public Session getByUrl(final String url) {
    final String _sql = "SELECT * FROM subtitles WHERE url = ?";
    final r_2 _statement = r_2.c(1, _sql);
    int _argIndex = 1;
    _statement.o(_argIndex, url);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      final int _cursorIndexOfToken = q.x(_cursor, "url");
      final int _cursorIndexOfUserId = q.x(_cursor, "json");
      final int _cursorIndexOfTimestamp = q.x(_cursor, "timestamp");
      final Session _result;
      if(_cursor.moveToFirst()) {
        _result = new Session();
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.lastUsed = _cursor.getLong(_cursorIndexOfTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }
}
