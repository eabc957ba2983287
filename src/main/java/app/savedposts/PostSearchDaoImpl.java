/*
 * Implements PostSearchDao over one database object, which it shares with the insert adapter and
 * the delete query built in the constructor. Each write calls database.b and c, runs the adapter
 * or statement, calls q only if that step returns, and calls g in a finally block. The read
 * getVideoPosts calls only b before opening a cursor through d3_2.H and maps the rows inline.
 * getSearchPagingFactory runs no query and leaves that to the mappers its factory creates.
 */
package app.savedposts;

import android.database.Cursor;

import cd.ModuleEntry;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import java.util.ArrayList;

public final class PostSearchDaoImpl implements PostSearchDao {
  /**
   * The same object is passed to both adapters and, through dao.database, to every
   * PostSearchCursorMapper that PostSearchPagingFactory builds.
   */
  public final c4.p_2 database;

  public final PostSearchInsertAdapter insertAdapter;

  public final PostSearchDeleteQuery deleteAdapter;

  /**
   * Both adapters are built once here, each with the same database, and reused on every call.
   */
  public PostSearchDaoImpl(final AppDatabase database) {
    this.database = database;
    this.insertAdapter = new PostSearchInsertAdapter(database);
    this.deleteAdapter = new PostSearchDeleteQuery(database);
  }

  /**
   * Passes the whole list to insertAdapter.j in one step between c and q, so an exception from j
   * leaves q uncalled while g still runs in the finally block; whatever j returns is handed back
   * unchanged.
   */
  @Override
  public tf.a_2 insertPostSearches(final ArrayList<ModuleEntry> posts) {
    this.database.b();
    this.database.c();
    try {
      final tf.a_2 _result = this.insertAdapter.j(posts);
      this.database.q();
      return _result;
    } finally {
      this.database.g();
    }
  }

  /**
   * Follows the same sequence as the list insert but with a single entry; the long from
   * insertAdapter.h is returned only after q has run.
   */
  @Override
  public long insertPostSearch(final ModuleEntry post) {
    this.database.b();
    this.database.c();
    try {
      final long _result = this.insertAdapter.h(post);
      this.database.q();
      return _result;
    } finally {
      this.database.g();
    }
  }

  /**
   * The statement is taken from deleteAdapter.a() before c is called. The finally block calls g
   * first and then passes the statement back to deleteAdapter.c, so that happens even when r
   * throws.
   */
  @Override
  public void deleteAllPostSearches() {
    this.database.b();
    final h4.f_2 _stmt = this.deleteAdapter.a();
    this.database.c();
    try {
      _stmt.r();
      this.database.q();
    } finally {
      this.database.g();
      this.deleteAdapter.c(_stmt);
    }
  }

  /**
   * Returns the mub_post_search rows whose format is exactly 'video', ordered by ascending
   * timestamp; the SQL has one placeholder, the LIMIT, and the only call made on the statement
   * before the query is A(1, 9) at that index.
   */
  @Override
  public ArrayList<ModuleEntry> getVideoPosts() {
    final String _sql = "SELECT * FROM mub_post_search WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
    final c4.r_2 _statement = c4.r_2.c(1, _sql);
    _statement.A(1, 9);
    this.database.b();
    // Unlike the writes, this read is not wrapped in c, q and g; only b is called before the
    // cursor is opened.
    final Cursor _cursor = d3_2.H(this.database, _statement, false);
    // The finally block closes the cursor and then calls l on the statement, whether the mapping
    // finishes or throws; on success the list is fully built before either step runs.
    try {
      // This mapping repeats PostSearchCursorMapper.d column for column, so a change to the
      // columns has to be made in both places and in PostSearchInsertAdapter.
      final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
      final int _cursorIndexOfModule = androidx.activity.q.x(_cursor, "module");
      final int _cursorIndexOfPlayer = androidx.activity.q.x(_cursor, "player");
      final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
      final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
      final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
      final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
      final int _cursorIndexOfFormat = androidx.activity.q.x(_cursor, "format");
      final int _cursorIndexOfDuration = androidx.activity.q.x(_cursor, "duration");
      final int _cursorIndexOfPoster = androidx.activity.q.x(_cursor, "poster");
      final int _cursorIndexOfThumb = androidx.activity.q.x(_cursor, "thumb");
      final int _cursorIndexOfThumbFull = androidx.activity.q.x(_cursor, "thumbFull");
      final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
      final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
      final int _cursorIndexOfCategories = androidx.activity.q.x(_cursor, "categories");
      final int _cursorIndexOfTags = androidx.activity.q.x(_cursor, "tags");
      final int _cursorIndexOfBadge1 = androidx.activity.q.x(_cursor, "badge1");
      final int _cursorIndexOfBadge2 = androidx.activity.q.x(_cursor, "badge2");
      final int _cursorIndexOfBadge3 = androidx.activity.q.x(_cursor, "badge3");
      final int _cursorIndexOfTimestamp = androidx.activity.q.x(_cursor, "timestamp");
      // An empty result gives an empty list, because the loop body never runs.
      final ArrayList<ModuleEntry> _result = new ArrayList<ModuleEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModuleEntry _item;
        _item = new ModuleEntry();
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _item.postId = null;
        } else {
          _item.postId = _cursor.getString(_cursorIndexOfPostId);
        }
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _item.module = null;
        } else {
          _item.module = _cursor.getString(_cursorIndexOfModule);
        }
        if (_cursor.isNull(_cursorIndexOfPlayer)) {
          _item.player = null;
        } else {
          _item.player = _cursor.getString(_cursorIndexOfPlayer);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _item.format = null;
        } else {
          _item.format = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getString(_cursorIndexOfDuration);
        }
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _item.poster = null;
        } else {
          _item.poster = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _item.thumb = null;
        } else {
          _item.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        if (_cursor.isNull(_cursorIndexOfThumbFull)) {
          _item.thumbFull = null;
        } else {
          _item.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
        }
        if (_cursor.isNull(_cursorIndexOfStreamData)) {
          _item.streamData = null;
        } else {
          _item.streamData = _cursor.getString(_cursorIndexOfStreamData);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _item.categories = null;
        } else {
          _item.categories = _cursor.getString(_cursorIndexOfCategories);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfBadge1)) {
          _item.badge1 = null;
        } else {
          _item.badge1 = _cursor.getString(_cursorIndexOfBadge1);
        }
        if (_cursor.isNull(_cursorIndexOfBadge2)) {
          _item.badge2 = null;
        } else {
          _item.badge2 = _cursor.getString(_cursorIndexOfBadge2);
        }
        if (_cursor.isNull(_cursorIndexOfBadge3)) {
          _item.badge3 = null;
        } else {
          _item.badge3 = _cursor.getString(_cursorIndexOfBadge3);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Only builds the statement, with zero arguments since the SQL has no placeholders; no query
   * runs here. The returned factory keeps this one statement object and passes it to every mapper
   * its a() creates.
   */
  @Override
  public PostSearchPagingFactory getSearchPagingFactory() {
    final String _sql = "SELECT * FROM mub_post_search ORDER BY timestamp ASC";
    final c4.r_2 _statement = c4.r_2.c(0, _sql);
    return new PostSearchPagingFactory(this, _statement);
  }
}
