/*
 * Stores and reads ModuleEntity rows in the mav_module table, where subModuleId splits rows into
 * groups such as the fixed 'sub_module_youtube' one that getByUniqueId searches. The constructor
 * builds one insert adapter, one update adapter and one delete query against the passed database.
 * Each write method reuses its helper between __db.c() and a finally __db.g(), calling q() only
 * after the work returned normally. The four reads build a statement per call, walk a cursor and
 * copy columns into entity fields, using the same column-to-field pairing the adapters write, so
 * each field is read back into the field it came from.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import app.model2.ModuleEntity;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import sqlite.f_2;

import java.util.ArrayList;
import java.util.List;

public final class ModuleDaoImpl implements ModuleDao {
  /**
   * Typed as p_2 though the constructor passes an AppDatabase; each method calls b() on it before
   * executing SQL or opening a cursor.
   */
  public final p_2 __db;

  /**
   * Shared by every insertAll call; see ModuleInsertAdapter for the column bindings.
   */
  public final ModuleInsertAdapter __insertionAdapterOfModuleEntity;

  /**
   * Shared by every updateAll call; it matches rows on the id column using each entity's rank.
   */
  public final ModuleUpdateAdapter __updateAdapterOfModuleEntity;

  /**
   * Its single placeholder takes the subModuleId; the statement from a() goes back through c()
   * after each use.
   */
  public final ModuleDeleteBySubModuleQuery __preparedStmtOfDeleteBySubModuleId;

  public ModuleDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModuleEntity = new ModuleInsertAdapter(__db);
    this.__updateAdapterOfModuleEntity = new ModuleUpdateAdapter(__db);
    this.__preparedStmtOfDeleteBySubModuleId = new ModuleDeleteBySubModuleQuery(__db);
  }

  /**
   * The whole list goes through one i() call between c() and the finally g(), so q() is skipped if
   * that call throws; the long[] from i() is returned as is.
   */
  @Override
  public long[] insertAll(final List<ModuleEntity> movies) {
    __db.b();
    __db.c();
    try {
      final long[] _result = __insertionAdapterOfModuleEntity.i(movies);
      __db.q();
      return _result;
    } finally {
      __db.g();
    }
  }

  /**
   * Applies the update adapter to the raw list in one f() call, inside the same c(), q() and g()
   * sequence as insertAll.
   */
  @Override
  public int updateAll(final ArrayList movies) {
    __db.b();
    __db.c();
    try {
      // _total starts at 0 and adds f()'s result exactly once, so if f() returns 2 the method
      // returns 2; an exception skips q() and still runs g().
      int _total = 0;
      _total +=__updateAdapterOfModuleEntity.f(movies);
      __db.q();
      return _total;
    } finally {
      __db.g();
    }
  }

  /**
   * Removes only rows whose subModuleId equals category; rows of every other group stay in the
   * table.
   */
  @Override
  public void deleteBySubModuleId(final String category) {
    __db.b();
    // The statement is fetched and bound before c(), and handed back through c(_stmt) in finally
    // after g(), even when r() throws.
    final f_2 _stmt = __preparedStmtOfDeleteBySubModuleId.a();
    int _argIndex = 1;
    // category fills the only placeholder, position 1.
    _stmt.o(_argIndex, category);
    __db.c();
    try {
      _stmt.r();
      __db.q();
    } finally {
      __db.g();
      __preparedStmtOfDeleteBySubModuleId.c(_stmt);
    }
  }

  /**
   * Returns every mav_module row across all subModuleId groups, sorted by orderNum ascending; an
   * empty table yields an empty list, not null.
   */
  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM mav_module ORDER BY orderNum";
    final r_2 _statement = r_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      // Positions are looked up once by name; id fills rank, subModuleId fills category, uniqueId
      // fills title, title fills subtitle, url fills url, layout fills date, orderBy fills author,
      // orderNum fills count, isChannel fills position.
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfCategory = q.x(_cursor, "subModuleId");
      final int _cursorIndexOfTitle = q.x(_cursor, "uniqueId");
      final int _cursorIndexOfSubtitle = q.x(_cursor, "title");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfDate = q.x(_cursor, "layout");
      final int _cursorIndexOfAuthor = q.x(_cursor, "orderBy");
      final int _cursorIndexOfCount = q.x(_cursor, "orderNum");
      final int _cursorIndexOfPosition = q.x(_cursor, "isChannel");
      // Sized to the cursor's row count up front, so adding each row never regrows the list.
      final ArrayList<ModuleEntity> _result = new ArrayList<ModuleEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row and a zero-row
      // result skips the loop.
      while (_cursor.moveToNext()) {
        final ModuleEntity _item;
        _item = new ModuleEntity();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfId);
        _item.rank = _tmpRank;
        final String _tmpCategory;
        // Each text column is tested with isNull and stored as a Java null when it holds SQL NULL;
        // the three int columns are read with getInt without that test.
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.category = _tmpCategory;
        final String _tmpTitle;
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
      // Closing in finally releases the cursor even if a column read throws; _statement.l() runs
      // afterwards either way.
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Matches the id column against rank; LIMIT 1 returns at most one row. Example: getById(3) with
   * only ids 1, 2 and 4 stored returns null rather than throwing.
   */
  @Override
  public ModuleEntity getById(final int rank) {
    final String _sql = "SELECT * FROM mav_module WHERE id = ? LIMIT 1";
    final r_2 _statement = r_2.c(1, _sql);
    int _argIndex = 1;
    _statement.A(_argIndex, rank);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfCategory = q.x(_cursor, "subModuleId");
      final int _cursorIndexOfTitle = q.x(_cursor, "uniqueId");
      final int _cursorIndexOfSubtitle = q.x(_cursor, "title");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfDate = q.x(_cursor, "layout");
      final int _cursorIndexOfAuthor = q.x(_cursor, "orderBy");
      final int _cursorIndexOfCount = q.x(_cursor, "orderNum");
      final int _cursorIndexOfPosition = q.x(_cursor, "isChannel");
      final ModuleEntity _result;
      // moveToFirst is false when no row matched, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new ModuleEntity();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfId);
        // The id column lands in rank, the field that insertAll and updateAll bind back to id.
        _result.rank = _tmpRank;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.category = _tmpCategory;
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

  /**
   * Searches only rows whose subModuleId is the literal 'sub_module_youtube', whatever uniqueId is
   * given; a uniqueId stored under any other group is not found and the method returns null.
   */
  @Override
  public ModuleEntity getByUniqueId(final String uniqueId) {
    // With no LIMIT several rows may match; moveToFirst takes the first one the query returns and
    // the rest are ignored.
    final String _sql = "SELECT * FROM mav_module WHERE subModuleId = 'sub_module_youtube' AND uniqueId = ?";
    final r_2 _statement = r_2.c(1, _sql);
    int _argIndex = 1;
    // A null uniqueId takes the R() branch, so o() is never called with null here.
    if (uniqueId == null) {
      _statement.R(_argIndex);
    } else {
      _statement.o(_argIndex, uniqueId);
    }
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfCategory = q.x(_cursor, "subModuleId");
      final int _cursorIndexOfTitle = q.x(_cursor, "uniqueId");
      final int _cursorIndexOfSubtitle = q.x(_cursor, "title");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfDate = q.x(_cursor, "layout");
      final int _cursorIndexOfAuthor = q.x(_cursor, "orderBy");
      final int _cursorIndexOfCount = q.x(_cursor, "orderNum");
      final int _cursorIndexOfPosition = q.x(_cursor, "isChannel");
      final ModuleEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ModuleEntity();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfId);
        _result.rank = _tmpRank;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.category = _tmpCategory;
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

  /**
   * Lists one group's rows sorted by orderNum; a subModuleId with no rows gives an empty list.
   * Example: rows with orderNum 5, 1 and 3 in the group come back ordered 1, 3, 5.
   */
  @Override
  public ArrayList getBySubModuleId(final String category) {
    final String _sql = "SELECT * FROM mav_module WHERE subModuleId = ? ORDER BY orderNum";
    final r_2 _statement = r_2.c(1, _sql);
    int _argIndex = 1;
    _statement.o(_argIndex, category);
    __db.b();
    final Cursor _cursor = d3_2.H(__db, _statement, false);
    try {
      final int _cursorIndexOfId = q.x(_cursor, "id");
      final int _cursorIndexOfCategory = q.x(_cursor, "subModuleId");
      final int _cursorIndexOfTitle = q.x(_cursor, "uniqueId");
      final int _cursorIndexOfSubtitle = q.x(_cursor, "title");
      final int _cursorIndexOfUrl = q.x(_cursor, "url");
      final int _cursorIndexOfDate = q.x(_cursor, "layout");
      final int _cursorIndexOfAuthor = q.x(_cursor, "orderBy");
      final int _cursorIndexOfCount = q.x(_cursor, "orderNum");
      final int _cursorIndexOfPosition = q.x(_cursor, "isChannel");
      // Same sizing, column pairing and per-row copy as getAll; only the WHERE clause differs.
      final ArrayList<ModuleEntity> _result = new ArrayList<ModuleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModuleEntity _item;
        _item = new ModuleEntity();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfId);
        _item.rank = _tmpRank;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.category = _tmpCategory;
        final String _tmpTitle;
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
      _cursor.close();
      _statement.l();
    }
  }
}
