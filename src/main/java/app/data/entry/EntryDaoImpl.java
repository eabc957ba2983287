/*
 * Maps rows of the entries table to ExtendedRecord objects and back. Read methods write SQL with ?
 * slots, bind arguments by 1-based position, get a Cursor from d3_2.H and copy its columns into
 * records, id arrays, url lists or counts. Write methods run one statement or adapter call after
 * database.c(), call q() only once that work returns, and call g() in a finally block. Every
 * method except the four paging ones calls database.b() before it touches the database, and every
 * read calls l() on its statement in finally after closing the cursor. Most listing queries keep
 * one row per url through GROUP BY url and order newest dateMillis first, then by id. The paging
 * methods only bind arguments and hand the statement to a factory, while the shared state is the
 * database field and four helper objects built over the same AppDatabase.
 */
package app.data.entry;

import android.database.Cursor;

import androidx.fragment.app.e1_2;

import c4.p_2;
import c4.r_2;

import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import app.data.entries.ExtendedRecord;

import sqlite.f_2;

import java.util.ArrayList;
import java.util.List;

import tf.a_2;

/**
 * Holds no mutable state: the five fields are final and set once in the constructor. Each read or
 * write method creates or borrows its own statement and finishes with it before returning.
 */
public final class EntryDaoImpl implements EntryDao {
    /**
     * Declared as p_2 but assigned the AppDatabase given to the constructor. Every read passes it
     * to d3_2.H, the write methods call c, q and g on it around their work, and the IN-list
     * methods get their statement from its d method.
     */
    public final p_2 database;

    /**
     * Shared by insert, which calls h for one record, and insertAll, which calls j for a whole
     * list. Both calls happen only between database.c() and the finally that calls g().
     */
    public final EntryInsertAdapter insertAdapter;

    /**
     * Used only by updateAll, whose count comes from a single call to its f method.
     */
    public final EntryUpdateAdapter updateAdapter;

    /**
     * deleteById takes its statement from a(), binds the id at position 1, and passes the same
     * object back through c() in finally. The a()/c() pairing therefore holds even when the delete
     * throws.
     */
    public final EntryDeleteByIdQuery deleteByIdQuery;

    /**
     * Plays the same a()/c() role for deleteByUrl, with the url bound as text or, when null,
     * through R.
     */
    public final EntryDeleteByUrlQuery deleteByUrlQuery;

    /**
     * All four helpers receive the same __db that becomes the database field. Inserts, updates and
     * deletes made through them, and the queries built in this class, all go to one database
     * object.
     */
    public EntryDaoImpl(final AppDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntryInsertAdapter(__db);
        this.updateAdapter = new EntryUpdateAdapter(__db);
        this.deleteByIdQuery = new EntryDeleteByIdQuery(__db);
        this.deleteByUrlQuery = new EntryDeleteByUrlQuery(__db);
    }

    /**
     * Prepares, but does not run, a paged view of entries from every feed in the given category.
     * The returned factory holds this DAO and the bound statement, and nothing in this method
     * calls l() on that statement.
     */
    @Override
    public EntryCategoryPagingFactory pagingByCategoryId(final int categoryId) {
        // GROUP BY url keeps one row per distinct url; SQLite takes the other columns from one row
        // of each group, and NULL urls form a single group. Rows are ordered newest dateMillis
        // first, ties by ascending id, so rows (id 3, 1000), (id 7, 2000) and (id 5, 2000) come
        // out as 5, 7, 3.
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser  FROM entries WHERE feedId IN (SELECT id FROM feed WHERE categoryId = ?) GROUP BY url ORDER BY dateMillis DESC, id";
        // The first argument to r_2.c equals the number of ? slots in the text, here 1. Every
        // query in this class keeps that count in step with its SQL, so adding a slot means
        // raising it.
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        // Argument positions start at 1, matching the first ?, which sits inside the feed
        // subquery.
        _statement.A(_argIndex, categoryId);
        return new EntryCategoryPagingFactory(this, _statement);
    }

    /**
     * Same shape as pagingByCategoryId but matches feedId directly. Its sixteen selected columns
     * include excerpt, which the five-entry queries further down leave out.
     */
    @Override
    public EntryFeedPagingFactory pagingByFeedId(final int feedId) {
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser  FROM entries WHERE feedId = ? GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, feedId);
        return new EntryFeedPagingFactory(this, _statement);
    }

    /**
     * Paged view of rows flagged isShowInHome = 1. The SQL has no ?, so the statement is created
     * with a count of 0 and nothing is bound.
     */
    @Override
    public EntryHomePagingFactory getHomePaged() {
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser FROM entries WHERE isShowInHome = 1 GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(0, _sql);
        return new EntryHomePagingFactory(this, _statement);
    }

    /**
     * Paged view of rows with isBookmarked = 1. setBookmarked updates by url, so several rows
     * sharing a url can all be flagged, and GROUP BY url still shows that url once.
     */
    @Override
    public EntryBookmarkedPagingFactory getBookmarkedPaged() {
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser  FROM entries WHERE isBookmarked = 1 GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(0, _sql);
        return new EntryBookmarkedPagingFactory(this, _statement);
    }

    /**
     * Adds one record and returns the long produced by insertAdapter.h. q() is reached only when h
     * returns normally, and g() runs in finally either way, so an exception from h skips q() but
     * still reaches g().
     */
    @Override
    public long insert(final ExtendedRecord record) {
        // b() is called before c() and outside the try, so if b() throws, neither c() nor g()
        // runs.
        database.b();
        database.c();
        try {
            final long _result = insertAdapter.h(record);
            database.q();
            return _result;
        } finally {
            database.g();
        }
    }

    /**
     * Same bracketing as insert, but hands the whole list to j and returns its a_2 result
     * unchanged.
     */
    @Override
    public a_2 insertAll(final ArrayList<ExtendedRecord> records) {
        database.b();
        database.c();
        try {
            final a_2 _result = insertAdapter.j(records);
            database.q();
            return _result;
        } finally {
            database.g();
        }
    }

    /**
     * The total starts at 0 and adds the value from updateAdapter.f, so with a single call the
     * result equals f's return. If f reports 3 updated rows, 3 is returned.
     */
    @Override
    public int updateAll(final ArrayList<ExtendedRecord> records) {
        database.b();
        database.c();
        try {
            int _total = 0;
            _total += updateAdapter.f(records);
            database.q();
            return _total;
        } finally {
            database.g();
        }
    }

    /**
     * Unlike the IN-list deletes, the statement comes from the helper and is bound before c() is
     * called. The try block covers only running it and calling q().
     */
    @Override
    public void deleteById(final int id) {
        database.b();
        final f_2 _stmt = deleteByIdQuery.a();
        int _argIndex = 1;
        _stmt.A(_argIndex, id);
        database.c();
        try {
            // If r() throws, q() is skipped, while g() and then deleteByIdQuery.c() still run in
            // that order.
            _stmt.r();
            database.q();
        } finally {
            database.g();
            // c() comes after g() in the same finally, so the statement is handed back only once
            // g() has run.
            deleteByIdQuery.c(_stmt);
        }
    }

    /**
     * Deletes every row whose id appears in the list. The SQL is built on each call because the
     * number of bound values depends on ids.size(), so the statement comes from database.d rather
     * than from a helper object.
     */
    @Override
    public void deleteByIds(final ArrayList<Integer> ids) {
        database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM entries WHERE id IN (");
        final int _inputSize = ids.size();
        // ot.f receives the element count and the builder between the opening and closing
        // parentheses. The loop below binds exactly one value per element, at positions 1 to
        // ids.size(), so ids [4, null, 9] fill positions 1, 2 and 3.
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = database.d(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null element is bound through R. SQL's IN never matches a NULL, so that position
            // removes no row, while the other ids are still deleted.
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.A(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before c(), so an exception while binding leaves before c() is called
        // and g() is not reached either. Only r() and q() sit inside the try.
        database.c();
        try {
            _stmt.r();
            database.q();
        } finally {
            database.g();
        }
    }

    /**
     * Runs the helper's statement with link at position 1. A null link is bound through R instead
     * of o, the same null rule this class uses for every text argument.
     */
    @Override
    public void deleteByUrl(final String link) {
        database.b();
        final f_2 _stmt = deleteByUrlQuery.a();
        int _argIndex = 1;
        if (link == null) {
            _stmt.R(_argIndex);
        } else {
            _stmt.o(_argIndex, link);
        }
        database.c();
        try {
            _stmt.r();
            database.q();
        } finally {
            database.g();
            // As in deleteById, c() hands the statement back only after g() has run, including
            // when r() throws.
            deleteByUrlQuery.c(_stmt);
        }
    }

    /**
     * Deletes every row whose url is in the list, across all feeds. Urls a and b bind positions 1
     * and 2, and a null element, bound through R, matches nothing because IN never equals NULL.
     */
    @Override
    public void deleteByUrls(final ArrayList<String> urls) {
        database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM entries WHERE url IN (");
        final int _inputSize = urls.size();
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = database.d(_sql);
        int _argIndex = 1;
        for (String _item : urls) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.o(_argIndex, _item);
            }
            _argIndex++;
        }
        database.c();
        try {
            _stmt.r();
            database.q();
        } finally {
            database.g();
        }
    }

    /**
     * Returns one id per distinct url across the whole table, newest dateMillis first. With no ?
     * in the SQL the statement count is 0.
     */
    @Override
    public ArrayList<Integer> getAllIds() {
        final String _sql = "SELECT id FROM entries GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(0, _sql);
        database.b();
        // The cursor comes from d3_2.H given the database and the bound statement, and the final
        // argument is false in every read in this class.
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Capacity is taken from getCount so the list is sized once. Elements are added in
            // cursor order, which is the query's order.
            final ArrayList<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                // A NULL id is kept as a null element instead of being read through getInt, so
                // callers that iterate the list must allow null values.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // l() runs after the cursor is closed and in finally, so it also happens when reading
            // a row throws.
            _statement.l();
        }
    }

    /**
     * Runs exactly the SQL text of pagingByFeedId, so the ids follow that order, but only column 0
     * is read from the sixteen selected columns.
     */
    @Override
    public int[] getIdsByFeedId(final int feedId) {
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser  FROM entries WHERE feedId = ? GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, feedId);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // The array is sized from getCount, so _index ends equal to its length. A feed with no
            // rows yields an empty array, never null.
            final int[] _result = new int[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                // the first column of each row is the entry id
                _result[_index] = _cursor.getInt(0);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Uses the same WHERE, GROUP BY and ORDER BY clauses as pagingByCategoryId but selects only
     * id, giving one id per url among the category's feeds.
     */
    @Override
    public int[] getIdsByCategoryId(final int categoryId) {
        final String _sql = "SELECT id FROM entries WHERE feedId IN (SELECT id FROM feed WHERE categoryId = ?) GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, categoryId);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Sized from getCount like getIdsByFeedId, and column 0 is the only column the query
            // returns.
            final int[] _result = new int[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                _result[_index] = _cursor.getInt(0);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Returns up to five rows that have isUnread = 1 and isShowInHome = 1 and a url different from
     * exceptUrl, newest first. excerpt is not selected, and author, content and streamData are not
     * read, so those ExtendedRecord fields keep whatever a new instance holds.
     */
    @Override
    public ArrayList<ExtendedRecord> getUnreadNotInHome(final String exceptUrl) {
        // The select list has fifteen columns without excerpt, so the positions read below are
        // fixed: url is 6, thumbUrl 7 and isUnread 8. Inserting a column here shifts every later
        // index in the loop.
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser  FROM entries WHERE isUnread = 1 AND isShowInHome = 1 AND url NOT IN (?) GROUP BY url ORDER BY dateMillis DESC, id LIMIT ?";
        final r_2 _statement = r_2.c(2, _sql);
        int _argIndex = 1;
        // When exceptUrl is null it is bound through R. url NOT IN (NULL) is never true in SQL, so
        // the method then returns an empty list.
        if (exceptUrl == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, exceptUrl);
        }
        // Position 2 is the LIMIT slot, and the count of 2 given to r_2.c covers both slots.
        _argIndex = 2;
        // at most five entries
        _statement.A(_argIndex, 5);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Capacity comes from getCount, which the LIMIT keeps at five or fewer.
            final ArrayList<ExtendedRecord> _result = new ArrayList<ExtendedRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExtendedRecord _item;
                _item = new ExtendedRecord();
                // Columns are read by fixed position here, unlike getByIds and the single-row
                // lookups, which resolve positions from column names before reading.
                _item.id = _cursor.getInt(0);
                _item.feedId = _cursor.getInt(1);
                if (_cursor.isNull(2)) {
                    _item.postId = null;
                } else {
                    _item.postId = _cursor.getString(2);
                }
                if (_cursor.isNull(3)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(3);
                }
                if (_cursor.isNull(4)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(4);
                }
                // dateMillis and the five int flags are read without an isNull check, while each
                // text column is checked first so that NULL stays null.
                _item.dateMillis = _cursor.getLong(5);
                if (_cursor.isNull(6)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(6);
                }
                if (_cursor.isNull(7)) {
                    _item.thumbUrl = null;
                } else {
                    _item.thumbUrl = _cursor.getString(7);
                }
                _item.isUnread = _cursor.getInt(8);
                _item.isBookmarked = _cursor.getInt(9);
                if (_cursor.isNull(10)) {
                    _item.feedTitle = null;
                } else {
                    _item.feedTitle = _cursor.getString(10);
                }
                _item.isShowInHome = _cursor.getInt(11);
                _item.isHidden = _cursor.getInt(12);
                _item.isVisitWebsite = _cursor.getInt(13);
                _item.isOpenInBrowser = _cursor.getInt(14);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Lists the url of every unread row. There is no GROUP BY, so a url shared by several unread
     * rows appears once per row, and there is no ORDER BY, so SQLite decides the order.
     */
    @Override
    public ArrayList<String> getUnreadUrls() {
        final String _sql = "SELECT url FROM entries WHERE isUnread = 1";
        final r_2 _statement = r_2.c(0, _sql);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // NULL urls are kept as null elements, as in getAllIds.
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Same columns, positions and five-row LIMIT as getUnreadNotInHome, but without the isUnread
     * test, so read and unread rows flagged isShowInHome = 1 both qualify. A null exceptUrl
     * likewise yields an empty list.
     */
    @Override
    public ArrayList<ExtendedRecord> getHomeExcludingUrl(final String exceptUrl) {
        final String _sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, feedTitle, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser  FROM entries WHERE isShowInHome = 1 AND url NOT IN (?) GROUP BY url ORDER BY dateMillis DESC, id LIMIT ?";
        final r_2 _statement = r_2.c(2, _sql);
        int _argIndex = 1;
        if (exceptUrl == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, exceptUrl);
        }
        _argIndex = 2;
        // at most five entries
        _statement.A(_argIndex, 5);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final ArrayList<ExtendedRecord> _result = new ArrayList<ExtendedRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExtendedRecord _item;
                _item = new ExtendedRecord();
                // The position mapping matches getUnreadNotInHome: index 8 is isUnread because
                // excerpt is absent from the select list.
                _item.id = _cursor.getInt(0);
                _item.feedId = _cursor.getInt(1);
                if (_cursor.isNull(2)) {
                    _item.postId = null;
                } else {
                    _item.postId = _cursor.getString(2);
                }
                if (_cursor.isNull(3)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(3);
                }
                if (_cursor.isNull(4)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(4);
                }
                _item.dateMillis = _cursor.getLong(5);
                if (_cursor.isNull(6)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(6);
                }
                if (_cursor.isNull(7)) {
                    _item.thumbUrl = null;
                } else {
                    _item.thumbUrl = _cursor.getString(7);
                }
                _item.isUnread = _cursor.getInt(8);
                _item.isBookmarked = _cursor.getInt(9);
                if (_cursor.isNull(10)) {
                    _item.feedTitle = null;
                } else {
                    _item.feedTitle = _cursor.getString(10);
                }
                _item.isShowInHome = _cursor.getInt(11);
                _item.isHidden = _cursor.getInt(12);
                _item.isVisitWebsite = _cursor.getInt(13);
                _item.isOpenInBrowser = _cursor.getInt(14);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Returns one id per url among rows with isShowInHome = 1, using the same filter, grouping and
     * order as getHomePaged.
     */
    @Override
    public int[] getHomeIds() {
        final String _sql = "SELECT id FROM entries WHERE isShowInHome = 1 GROUP BY url ORDER BY dateMillis DESC, id";
        final r_2 _statement = r_2.c(0, _sql);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Sized from getCount, so the loop fills every slot exactly once.
            final int[] _result = new int[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                _result[_index] = _cursor.getInt(0);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Loads full rows for the given ids with SELECT *, so author, content and streamData are
     * filled, unlike in the fixed-position queries. GROUP BY url can merge ids: ids 10 and 11
     * sharing a url yield one record, and the result follows dateMillis order rather than list
     * order.
     */
    @Override
    public ArrayList<ExtendedRecord> getByIds(final ArrayList<Long> ids) {
        // The builder from e1_2.i starts the text. ot.f and the closing clause complete it, and
        // the loop below binds ids.size() values into it.
        final StringBuilder _stringBuilder = e1_2.i("SELECT * FROM entries WHERE id IN (");
        final int _inputSize = ids.size();
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(") GROUP BY url ORDER BY dateMillis DESC, id");
        final String _sql = _stringBuilder.toString();
        // The count given to r_2.c is the list size, so ids [10, 11, 12] make a statement with
        // three arguments, bound at positions 1 to 3.
        final r_2 _statement = r_2.c(_inputSize + 0, _sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null Long is bound through R. IN never matches NULL, so that position contributes
            // no row.
            if (_item == null) {
                _statement.R(_argIndex);
            } else {
                _statement.A(_argIndex, _item);
            }
            _argIndex++;
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Column positions are the values q.x returns for each name, taken once before the
            // loop, so the row loop reads by int position. With SELECT *, the code does not depend
            // on the table's column order.
            final int _cursorIndexOfId = androidx.activity.q.x(_cursor, "id");
            final int _cursorIndexOfFeedId = androidx.activity.q.x(_cursor, "feedId");
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfAuthor = androidx.activity.q.x(_cursor, "author");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfThumbUrl = androidx.activity.q.x(_cursor, "thumbUrl");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfExcerpt = androidx.activity.q.x(_cursor, "excerpt");
            final int _cursorIndexOfIsUnread = androidx.activity.q.x(_cursor, "isUnread");
            final int _cursorIndexOfIsBookmarked = androidx.activity.q.x(_cursor, "isBookmarked");
            final int _cursorIndexOfFeedTitle = androidx.activity.q.x(_cursor, "feedTitle");
            final int _cursorIndexOfIsShowInHome = androidx.activity.q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = androidx.activity.q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = androidx.activity.q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = androidx.activity.q.x(_cursor, "isOpenInBrowser");
            // Each row becomes a new ExtendedRecord. Text columns are checked with isNull so NULL
            // stays null, while ids, dateMillis and the flags are read directly.
            final ArrayList<ExtendedRecord> _result = new ArrayList<ExtendedRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExtendedRecord _item_1;
                _item_1 = new ExtendedRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.id = _tmpId;
                final int _tmpFeedId;
                _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
                _item_1.feedId = _tmpFeedId;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _item_1.postId = _tmpPostId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.title = _tmpTitle;
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _item_1.author = _tmpAuthor;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item_1.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _item_1.dateMillis = _tmpDateMillis;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item_1.url = _tmpUrl;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _item_1.thumbUrl = _tmpThumbUrl;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item_1.content = _tmpContent;
                final String _tmpStreamData;
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _tmpStreamData = null;
                } else {
                    _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                _item_1.streamData = _tmpStreamData;
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                    _tmpExcerpt = null;
                } else {
                    _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                _item_1.excerpt = _tmpExcerpt;
                final int _tmpIsUnread;
                _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
                _item_1.isUnread = _tmpIsUnread;
                final int _tmpIsBookmarked;
                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _item_1.isBookmarked = _tmpIsBookmarked;
                final String _tmpFeedTitle;
                if (_cursor.isNull(_cursorIndexOfFeedTitle)) {
                    _tmpFeedTitle = null;
                } else {
                    _tmpFeedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
                }
                _item_1.feedTitle = _tmpFeedTitle;
                final int _tmpIsShowInHome;
                _tmpIsShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item_1.isShowInHome = _tmpIsShowInHome;
                final int _tmpIsHidden;
                _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden);
                _item_1.isHidden = _tmpIsHidden;
                final int _tmpIsVisitWebsite;
                _tmpIsVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item_1.isVisitWebsite = _tmpIsVisitWebsite;
                final int _tmpIsOpenInBrowser;
                _tmpIsOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _item_1.isOpenInBrowser = _tmpIsOpenInBrowser;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Runs a full-text MATCH on entries_fts, joined to entries where docid equals entries.id, and
     * keeps one row per entries.url. Results are ordered by ascending entries.id, not by date as
     * the listing queries are.
     */
    @Override
    public ArrayList<ExtendedRecord> searchEntries(final String searchKey) {
        final String _sql = "SELECT * FROM entries JOIN entries_fts ON (entries.id = entries_fts.docid) WHERE entries_fts MATCH ? GROUP BY entries.url ORDER BY entries.id";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        // searchKey is the only argument, and a null key is bound through R like every other text
        // value.
        if (searchKey == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, searchKey);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            // Positions are resolved by column name over the joined result, the same way getByIds
            // does it.
            final int _cursorIndexOfId = androidx.activity.q.x(_cursor, "id");
            final int _cursorIndexOfFeedId = androidx.activity.q.x(_cursor, "feedId");
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfAuthor = androidx.activity.q.x(_cursor, "author");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfThumbUrl = androidx.activity.q.x(_cursor, "thumbUrl");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfExcerpt = androidx.activity.q.x(_cursor, "excerpt");
            final int _cursorIndexOfIsUnread = androidx.activity.q.x(_cursor, "isUnread");
            final int _cursorIndexOfIsBookmarked = androidx.activity.q.x(_cursor, "isBookmarked");
            final int _cursorIndexOfFeedTitle = androidx.activity.q.x(_cursor, "feedTitle");
            final int _cursorIndexOfIsShowInHome = androidx.activity.q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = androidx.activity.q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = androidx.activity.q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = androidx.activity.q.x(_cursor, "isOpenInBrowser");
            // The list is sized from the row count of the joined cursor after GROUP BY.
            final ArrayList<ExtendedRecord> _result = new ArrayList<ExtendedRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExtendedRecord _item;
                _item = new ExtendedRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final int _tmpFeedId;
                _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
                _item.feedId = _tmpFeedId;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _item.postId = _tmpPostId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.title = _tmpTitle;
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _item.author = _tmpAuthor;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _item.dateMillis = _tmpDateMillis;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.url = _tmpUrl;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _item.thumbUrl = _tmpThumbUrl;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.content = _tmpContent;
                final String _tmpStreamData;
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _tmpStreamData = null;
                } else {
                    _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                _item.streamData = _tmpStreamData;
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                    _tmpExcerpt = null;
                } else {
                    _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                _item.excerpt = _tmpExcerpt;
                final int _tmpIsUnread;
                _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
                _item.isUnread = _tmpIsUnread;
                final int _tmpIsBookmarked;
                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _item.isBookmarked = _tmpIsBookmarked;
                final String _tmpFeedTitle;
                if (_cursor.isNull(_cursorIndexOfFeedTitle)) {
                    _tmpFeedTitle = null;
                } else {
                    _tmpFeedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
                }
                _item.feedTitle = _tmpFeedTitle;
                final int _tmpIsShowInHome;
                _tmpIsShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item.isShowInHome = _tmpIsShowInHome;
                final int _tmpIsHidden;
                _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden);
                _item.isHidden = _tmpIsHidden;
                final int _tmpIsVisitWebsite;
                _tmpIsVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item.isVisitWebsite = _tmpIsVisitWebsite;
                final int _tmpIsOpenInBrowser;
                _tmpIsOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _item.isOpenInBrowser = _tmpIsOpenInBrowser;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Returns the row with the given id, or null when none exists. LIMIT 1 caps the cursor at one
     * row.
     */
    @Override
    public ExtendedRecord findById(final int id) {
        final String _sql = "SELECT * FROM entries WHERE id = ? LIMIT 1";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, id);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.activity.q.x(_cursor, "id");
            final int _cursorIndexOfFeedId = androidx.activity.q.x(_cursor, "feedId");
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfAuthor = androidx.activity.q.x(_cursor, "author");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfThumbUrl = androidx.activity.q.x(_cursor, "thumbUrl");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfExcerpt = androidx.activity.q.x(_cursor, "excerpt");
            final int _cursorIndexOfIsUnread = androidx.activity.q.x(_cursor, "isUnread");
            final int _cursorIndexOfIsBookmarked = androidx.activity.q.x(_cursor, "isBookmarked");
            final int _cursorIndexOfFeedTitle = androidx.activity.q.x(_cursor, "feedTitle");
            final int _cursorIndexOfIsShowInHome = androidx.activity.q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = androidx.activity.q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = androidx.activity.q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = androidx.activity.q.x(_cursor, "isOpenInBrowser");
            final ExtendedRecord _result;
            // moveToFirst is false on an empty cursor, and that is the only path that returns
            // null, so callers must check before using the record.
            if (_cursor.moveToFirst()) {
                _result = new ExtendedRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final int _tmpFeedId;
                _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
                _result.feedId = _tmpFeedId;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _result.postId = _tmpPostId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.title = _tmpTitle;
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _result.author = _tmpAuthor;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _result.dateMillis = _tmpDateMillis;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.url = _tmpUrl;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _result.thumbUrl = _tmpThumbUrl;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.content = _tmpContent;
                final String _tmpStreamData;
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _tmpStreamData = null;
                } else {
                    _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                _result.streamData = _tmpStreamData;
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                    _tmpExcerpt = null;
                } else {
                    _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                _result.excerpt = _tmpExcerpt;
                final int _tmpIsUnread;
                _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
                _result.isUnread = _tmpIsUnread;
                final int _tmpIsBookmarked;
                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _result.isBookmarked = _tmpIsBookmarked;
                final String _tmpFeedTitle;
                if (_cursor.isNull(_cursorIndexOfFeedTitle)) {
                    _tmpFeedTitle = null;
                } else {
                    _tmpFeedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
                }
                _result.feedTitle = _tmpFeedTitle;
                final int _tmpIsShowInHome;
                _tmpIsShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.isShowInHome = _tmpIsShowInHome;
                final int _tmpIsHidden;
                _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.isHidden = _tmpIsHidden;
                final int _tmpIsVisitWebsite;
                _tmpIsVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _result.isVisitWebsite = _tmpIsVisitWebsite;
                final int _tmpIsOpenInBrowser;
                _tmpIsOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.isOpenInBrowser = _tmpIsOpenInBrowser;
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
     * Same mapping as findById but without LIMIT. If several rows matched, moveToFirst still reads
     * only the first, and the rest are ignored.
     */
    @Override
    public ExtendedRecord getEntryById(final int id) {
        final String _sql = "SELECT * FROM entries WHERE id = ?";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, id);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.activity.q.x(_cursor, "id");
            final int _cursorIndexOfFeedId = androidx.activity.q.x(_cursor, "feedId");
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfAuthor = androidx.activity.q.x(_cursor, "author");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfThumbUrl = androidx.activity.q.x(_cursor, "thumbUrl");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfExcerpt = androidx.activity.q.x(_cursor, "excerpt");
            final int _cursorIndexOfIsUnread = androidx.activity.q.x(_cursor, "isUnread");
            final int _cursorIndexOfIsBookmarked = androidx.activity.q.x(_cursor, "isBookmarked");
            final int _cursorIndexOfFeedTitle = androidx.activity.q.x(_cursor, "feedTitle");
            final int _cursorIndexOfIsShowInHome = androidx.activity.q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = androidx.activity.q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = androidx.activity.q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = androidx.activity.q.x(_cursor, "isOpenInBrowser");
            final ExtendedRecord _result;
            // An empty cursor gives null here as well.
            if (_cursor.moveToFirst()) {
                _result = new ExtendedRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final int _tmpFeedId;
                _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
                _result.feedId = _tmpFeedId;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _result.postId = _tmpPostId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.title = _tmpTitle;
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _result.author = _tmpAuthor;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _result.dateMillis = _tmpDateMillis;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.url = _tmpUrl;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _result.thumbUrl = _tmpThumbUrl;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.content = _tmpContent;
                final String _tmpStreamData;
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _tmpStreamData = null;
                } else {
                    _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                _result.streamData = _tmpStreamData;
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                    _tmpExcerpt = null;
                } else {
                    _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                _result.excerpt = _tmpExcerpt;
                final int _tmpIsUnread;
                _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
                _result.isUnread = _tmpIsUnread;
                final int _tmpIsBookmarked;
                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _result.isBookmarked = _tmpIsBookmarked;
                final String _tmpFeedTitle;
                if (_cursor.isNull(_cursorIndexOfFeedTitle)) {
                    _tmpFeedTitle = null;
                } else {
                    _tmpFeedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
                }
                _result.feedTitle = _tmpFeedTitle;
                final int _tmpIsShowInHome;
                _tmpIsShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.isShowInHome = _tmpIsShowInHome;
                final int _tmpIsHidden;
                _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.isHidden = _tmpIsHidden;
                final int _tmpIsVisitWebsite;
                _tmpIsVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _result.isVisitWebsite = _tmpIsVisitWebsite;
                final int _tmpIsOpenInBrowser;
                _tmpIsOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.isOpenInBrowser = _tmpIsOpenInBrowser;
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
     * Returns the id of a row with the given url, or 0 when the cursor is empty. A null url, bound
     * through R, makes url = NULL, which is never true, so it also returns 0.
     */
    @Override
    public int getIdByUrl(final String url) {
        final String _sql = "SELECT id FROM entries WHERE url = ? LIMIT 1";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        if (url == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only selected column, id.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Returns the first row whose url matches, or null. With LIMIT 1 and no ORDER BY, SQLite
     * decides which of several rows sharing a url comes back, and a null url matches no row.
     */
    @Override
    public ExtendedRecord getByUrl(final String url) {
        final String _sql = "SELECT * FROM entries WHERE url = ? LIMIT 1";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        if (url == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.activity.q.x(_cursor, "id");
            final int _cursorIndexOfFeedId = androidx.activity.q.x(_cursor, "feedId");
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfAuthor = androidx.activity.q.x(_cursor, "author");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfThumbUrl = androidx.activity.q.x(_cursor, "thumbUrl");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfExcerpt = androidx.activity.q.x(_cursor, "excerpt");
            final int _cursorIndexOfIsUnread = androidx.activity.q.x(_cursor, "isUnread");
            final int _cursorIndexOfIsBookmarked = androidx.activity.q.x(_cursor, "isBookmarked");
            final int _cursorIndexOfFeedTitle = androidx.activity.q.x(_cursor, "feedTitle");
            final int _cursorIndexOfIsShowInHome = androidx.activity.q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = androidx.activity.q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = androidx.activity.q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = androidx.activity.q.x(_cursor, "isOpenInBrowser");
            final ExtendedRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new ExtendedRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final int _tmpFeedId;
                _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
                _result.feedId = _tmpFeedId;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _result.postId = _tmpPostId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.title = _tmpTitle;
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _result.author = _tmpAuthor;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _result.dateMillis = _tmpDateMillis;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.url = _tmpUrl;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _result.thumbUrl = _tmpThumbUrl;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.content = _tmpContent;
                final String _tmpStreamData;
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _tmpStreamData = null;
                } else {
                    _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                _result.streamData = _tmpStreamData;
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                    _tmpExcerpt = null;
                } else {
                    _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                _result.excerpt = _tmpExcerpt;
                final int _tmpIsUnread;
                _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
                _result.isUnread = _tmpIsUnread;
                final int _tmpIsBookmarked;
                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _result.isBookmarked = _tmpIsBookmarked;
                final String _tmpFeedTitle;
                if (_cursor.isNull(_cursorIndexOfFeedTitle)) {
                    _tmpFeedTitle = null;
                } else {
                    _tmpFeedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
                }
                _result.feedTitle = _tmpFeedTitle;
                final int _tmpIsShowInHome;
                _tmpIsShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.isShowInHome = _tmpIsShowInHome;
                final int _tmpIsHidden;
                _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.isHidden = _tmpIsHidden;
                final int _tmpIsVisitWebsite;
                _tmpIsVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _result.isVisitWebsite = _tmpIsVisitWebsite;
                final int _tmpIsOpenInBrowser;
                _tmpIsOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.isOpenInBrowser = _tmpIsOpenInBrowser;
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
     * Narrows getByUrl to one feed: feedId is bound at position 1 and url at position 2, in the
     * order the ? slots appear. Both a missing row and a null url give null.
     */
    @Override
    public ExtendedRecord getByFeedIdAndUrl(final int feedId, final String url) {
        final String _sql = "SELECT * FROM entries WHERE feedId = ? AND url = ? LIMIT 1";
        final r_2 _statement = r_2.c(2, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, feedId);
        _argIndex = 2;
        if (url == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.activity.q.x(_cursor, "id");
            final int _cursorIndexOfFeedId = androidx.activity.q.x(_cursor, "feedId");
            final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
            final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
            final int _cursorIndexOfAuthor = androidx.activity.q.x(_cursor, "author");
            final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
            final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
            final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
            final int _cursorIndexOfThumbUrl = androidx.activity.q.x(_cursor, "thumbUrl");
            final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
            final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
            final int _cursorIndexOfExcerpt = androidx.activity.q.x(_cursor, "excerpt");
            final int _cursorIndexOfIsUnread = androidx.activity.q.x(_cursor, "isUnread");
            final int _cursorIndexOfIsBookmarked = androidx.activity.q.x(_cursor, "isBookmarked");
            final int _cursorIndexOfFeedTitle = androidx.activity.q.x(_cursor, "feedTitle");
            final int _cursorIndexOfIsShowInHome = androidx.activity.q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = androidx.activity.q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = androidx.activity.q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = androidx.activity.q.x(_cursor, "isOpenInBrowser");
            final ExtendedRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new ExtendedRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final int _tmpFeedId;
                _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
                _result.feedId = _tmpFeedId;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _result.postId = _tmpPostId;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.title = _tmpTitle;
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _result.author = _tmpAuthor;
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _result.dateMillis = _tmpDateMillis;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.url = _tmpUrl;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _result.thumbUrl = _tmpThumbUrl;
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.content = _tmpContent;
                final String _tmpStreamData;
                if (_cursor.isNull(_cursorIndexOfStreamData)) {
                    _tmpStreamData = null;
                } else {
                    _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                }
                _result.streamData = _tmpStreamData;
                final String _tmpExcerpt;
                if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                    _tmpExcerpt = null;
                } else {
                    _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                }
                _result.excerpt = _tmpExcerpt;
                final int _tmpIsUnread;
                _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
                _result.isUnread = _tmpIsUnread;
                final int _tmpIsBookmarked;
                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _result.isBookmarked = _tmpIsBookmarked;
                final String _tmpFeedTitle;
                if (_cursor.isNull(_cursorIndexOfFeedTitle)) {
                    _tmpFeedTitle = null;
                } else {
                    _tmpFeedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
                }
                _result.feedTitle = _tmpFeedTitle;
                final int _tmpIsShowInHome;
                _tmpIsShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.isShowInHome = _tmpIsShowInHome;
                final int _tmpIsHidden;
                _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.isHidden = _tmpIsHidden;
                final int _tmpIsVisitWebsite;
                _tmpIsVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _result.isVisitWebsite = _tmpIsVisitWebsite;
                final int _tmpIsOpenInBrowser;
                _tmpIsOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.isOpenInBrowser = _tmpIsOpenInBrowser;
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
     * Returns the url for an id. Null comes back both when no row has that id and when the row's
     * url is NULL, so a null result does not tell the two apart.
     */
    @Override
    public String getUrlById(final int id) {
        final String _sql = "SELECT url FROM entries WHERE id = ?";
        final r_2 _statement = r_2.c(1, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, id);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = _tmp;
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
     * Counts rows of one feed with the given url, for example 3 when three rows have feedId 2 and
     * that url. A null url is bound through R and counts 0, since url = NULL is never true.
     */
    @Override
    public int countByFeedId(final int feedId, final String url) {
        final String _sql = "SELECT COUNT(*) FROM entries WHERE feedId = ? AND url = ?";
        final r_2 _statement = r_2.c(2, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, feedId);
        _argIndex = 2;
        if (url == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _result;
            // An aggregate without GROUP BY yields one row, so the 0 branch is reached only if the
            // cursor comes back empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Counts rows of one feed whose title and date both equal the arguments, bound at positions 1,
     * 2 and 3. If title or date is null, its equality test is never true and the count is 0.
     */
    @Override
    public int countByFeedIdTitleDate(final int feedId, final String title, final String date) {
        final String _sql = "SELECT COUNT(*) FROM entries WHERE feedId = ? AND title = ? AND date = ?";
        final r_2 _statement = r_2.c(3, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, feedId);
        _argIndex = 2;
        if (title == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, title);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.R(_argIndex);
        } else {
            _statement.o(_argIndex, date);
        }
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    /**
     * Sets isBookmarked on every row whose url is in the list, across all feeds. Position 1 holds
     * the flag, so the urls start at position 2; urls a and b occupy positions 2 and 3.
     */
    @Override
    public void setBookmarked(final int isBookmarked, final List<String> url) {
        database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE entries SET isBookmarked = ? WHERE url IN (");
        final int _inputSize = url.size();
        // The list size given to ot.f matches the number of url values the loop binds, and the
        // flag's slot comes before them in the text.
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = database.d(_sql);
        int _argIndex = 1;
        _stmt.A(_argIndex, isBookmarked);
        _argIndex = 2;
        for (String _item : url) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.o(_argIndex, _item);
            }
            _argIndex++;
        }
        // c() is called only after every argument is bound, and the try holds just the single r()
        // call and q().
        database.c();
        try {
            _stmt.r();
            database.q();
        } finally {
            database.g();
        }
    }

    /**
     * Sets isUnread to 0 for every row whose url is in the list. The 0 is bound at position 1 and
     * the urls from position 2 on, so urls a, b and c fill positions 2 to 4.
     */
    @Override
    public void markAsRead(final List<String> urls) {
        database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE entries SET isUnread = ? WHERE url IN (");
        final int _inputSize = urls.size();
        ot.f(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = database.d(_sql);
        int _argIndex = 1;
        _stmt.A(_argIndex, 0);
        _argIndex = 2;
        for (String _item : urls) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.o(_argIndex, _item);
            }
            _argIndex++;
        }
        database.c();
        try {
            _stmt.r();
            database.q();
        } finally {
            database.g();
        }
    }

    /**
     * Lists the url of each bookmarked row. Like getUnreadUrls it has no GROUP BY or ORDER BY, so
     * a url flagged on several rows repeats and SQLite decides the order.
     */
    @Override
    public ArrayList<String> getBookmarkedUrls() {
        final String _sql = "SELECT url FROM entries WHERE isBookmarked = 1";
        final r_2 _statement = r_2.c(0, _sql);
        database.b();
        final Cursor _cursor = d3_2.H(database, _statement, false);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }
}
