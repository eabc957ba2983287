/*
 * Reads and writes MicModuleEntity rows in the mic_module table through the database passed to the
 * constructor. Writes reuse two helpers built once per DAO: MicModuleInsertAdapter for the bulk
 * insert and MicModuleDeleteAllQuery for clearing the table. Each write runs between __db.c() and
 * a finally __db.g(), and calls q() only after the work returned normally. Reads build a fresh
 * statement per call, walk a cursor and copy each column into an entity field whose name differs
 * from the column's, using the same column-to-field pairing the insert adapter writes.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import app.model2.MicModuleEntity;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import sqlite.f_2;

import java.util.ArrayList;
import java.util.List;

public final class MicModuleDaoImpl implements MicModuleDao {
  /**
   * Typed as p_2 though the constructor passes an AppDatabase; each method calls b() on it before
   * it executes SQL or opens a cursor.
   */
  public final p_2 __db;

  /**
   * Built once in the constructor and shared by every insertAll call; the column bindings live in
   * MicModuleInsertAdapter.
   */
  public final MicModuleInsertAdapter __insertionAdapterOfMicModuleEntity;

  /**
   * Shared across deleteAll calls; the statement it hands out from a() is passed back through c()
   * after each use.
   */
  public final MicModuleDeleteAllQuery __preparedStmtOfDeleteAll;

  public MicModuleDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMicModuleEntity = new MicModuleInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new MicModuleDeleteAllQuery(__db);
  }

  /**
   * The whole list goes through one i() call between c() and the finally g(), so q() is skipped if
   * that call throws part way; the long[] from i() is returned as is.
   */
  @Override
  public long[] insertAll(final List<MicModuleEntity> channels) {
    __db.b();
    __db.c();
    try {
      final long[] _result = __insertionAdapterOfMicModuleEntity.i(channels);
      __db.q();
      return _result;
    } finally {
      __db.g();
    }
  }

  /**
   * The statement is fetched before c() and handed back through c(_stmt) in finally, after g(),
   * whether or not r() threw.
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
   * Returns every mic_module row sorted by orderNum ascending; an empty table gives an empty list,
   * never null.
   */
  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM mic_module ORDER BY orderNum";
    final r_2 _statement = r_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      // Column positions are looked up once by name and reused for every row; id fills views,
      // uniqueId fills title, title fills subtitle, url fills url, layout fills date, orderBy
      // fills author, orderNum fills count and isChannel fills position.
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfTitle = q.x(_cursor, "uniqueId");
      final int _cursorIndexOfSubtitle = q.x(_cursor, "title");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfDate = q.x(_cursor, "layout");
      final int _cursorIndexOfAuthor = q.x(_cursor, "orderBy");
      final int _cursorIndexOfCount = q.x(_cursor, "orderNum");
      final int _cursorIndexOfPosition = q.x(_cursor, "isChannel");
      // Sized to the cursor's row count up front, so adding each row never regrows the list.
      final ArrayList<MicModuleEntity> _result = new ArrayList<MicModuleEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row including the
      // first, and a zero-row result skips the loop entirely.
      while (_cursor.moveToNext()) {
        final MicModuleEntity _item;
        _item = new MicModuleEntity();
        final int _tmpViews;
        _tmpViews = _cursor.getInt(_cursorIndexOfId);
        _item.views = _tmpViews;
        final String _tmpTitle;
        // Each text column is tested with isNull first and stored as a Java null when the column
        // holds SQL NULL; the int columns id, orderNum and isChannel are read with getInt without
        // that test.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.subtitle = _tmpSubtitle;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.url = _tmpUrl;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = _tmpDate;
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.author = _tmpAuthor;
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when a column read throws; _statement.l()
      // follows either way.
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Matches the id column against the argument; LIMIT 1 returns at most one row. Example:
   * getById(3) with only ids 1, 2 and 4 stored returns null instead of throwing.
   */
  @Override
  public MicModuleEntity getById(final int id) {
    final String _sql = "SELECT * FROM mic_module WHERE id = ? LIMIT 1";
    final r_2 _statement = r_2.c(1, _sql);
    int _argIndex = 1;
    // The id fills the only placeholder, which is position 1.
    _statement.A(_argIndex, id);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfTitle = q.x(_cursor, "uniqueId");
      final int _cursorIndexOfSubtitle = q.x(_cursor, "title");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfDate = q.x(_cursor, "layout");
      final int _cursorIndexOfAuthor = q.x(_cursor, "orderBy");
      final int _cursorIndexOfCount = q.x(_cursor, "orderNum");
      final int _cursorIndexOfPosition = q.x(_cursor, "isChannel");
      final MicModuleEntity _result;
      // moveToFirst is false when nothing matched, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new MicModuleEntity();
        final int _tmpViews;
        _tmpViews = _cursor.getInt(_cursorIndexOfId);
        _result.views = _tmpViews;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.title = _tmpTitle;
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _result.subtitle = _tmpSubtitle;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.url = _tmpUrl;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result.date = _tmpDate;
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.author = _tmpAuthor;
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.count = _tmpCount;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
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
