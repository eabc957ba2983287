/*
 * Reads and writes rows of the feed table through one shared database object: a batch insert and a
 * delete-all, plus five list queries and three single-row queries that copy cursor rows into
 * PlayerSettings objects. Each query builds an r_2 from its SQL text and a placeholder count,
 * binds any argument at position 1, and passes the r_2 with the database to d3_2.H to get a
 * Cursor. Every column index is computed once from its name before rows are read, then each row's
 * values are copied into a new PlayerSettings. List queries return an empty list when nothing
 * matches and single-row queries return null. Every query closes the cursor and calls l on the r_2
 * in a finally block, so both run whether mapping finishes or throws.
 */
package app.data.entry;

import android.database.Cursor;

import androidx.activity.q;

import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;

import c4.p_2;
import c4.r_2;
import sqlite.f_2;
import app.data.entries.PlayerSettings;
import entity.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the feed table.
 */
public final class FeedDaoImpl implements FeedDao {
    /**
     * Shared by every method in this class. Each operation calls b on it before doing anything
     * else. The constructor stores an AppDatabase here, so that type must be a p_2 for the
     * assignment to compile.
     */
    public final p_2 db;

    /**
     * Built once in the constructor from the same database and reused for every insertAll call.
     * insertAll returns the array from its i method without changing it.
     */
    public final FeedInsertAdapter feedInsertionAdapter;

    /**
     * Supplies the statement that deleteAll runs. deleteAll obtains it with a before the try and
     * hands it back with c in finally, so each a is paired with one c.
     */
    public final DeleteAllFeedsStatement deleteAllStatement;

    /**
     * Every helper is built from the same db argument, so inserts and deletes act on the database
     * instance that the queries read from.
     */
    public FeedDaoImpl(final AppDatabase db) {
        this.db = db;
        this.feedInsertionAdapter = new FeedInsertAdapter(db);
        new FeedDeleteAdapter(db);
        new FeedUpdateAdapter(db);
        new FeedDeleteByUrlQuery(db);
        this.deleteAllStatement = new DeleteAllFeedsStatement(db);
    }

    /**
     * The whole list goes to the insert adapter in a single call, between c and g on the database.
     * No empty or null check is made, so an empty list runs through the same sequence of calls.
     */
    @Override
    public final long[] insertAll(final List<Feed> feed) {
        this.db.b();
        // c is called before the try, so if c itself throws, the finally block never runs and g is
        // not called.
        this.db.c();
        try {
            // Whatever i returns is handed to the caller as is, so the length and order of the
            // array depend on i alone.
            final long[] _result = this.feedInsertionAdapter.i(feed);
            // q is reached only when i returns normally. If i throws, control skips q and goes
            // straight to g.
            this.db.q();
            return _result;
        } finally {
            // g is in finally, so after a successful c it runs on both the return path and the
            // exception path.
            this.db.g();
        }
    }

    /**
     * The statement is obtained first, then run between c and g on the database, and returned to
     * its holder last.
     */
    @Override
    public final void deleteAll() {
        this.db.b();
        // a is called outside the try. If it throws, neither g nor c is reached, which matches
        // having nothing to hand back.
        final f_2 _stmt = this.deleteAllStatement.a();
        this.db.c();
        try {
            // r is the only work between c and q. If r throws, q is skipped and finally still runs
            // g.
            _stmt.r();
            this.db.q();
        } finally {
            this.db.g();
            // The statement goes back through c only after g has run, on both the success and
            // failure paths.
            this.deleteAllStatement.c(_stmt);
        }
    }

    /**
     * Returns every row whose isFetch column is 1, in whatever order SQLite yields them, because
     * the SQL has no ORDER BY. An empty table or no matching rows gives an empty list, never null.
     */
    @Override
    public final ArrayList<PlayerSettings> getAllFeeds() {
        // The first argument is the count of ? placeholders in the SQL. This query has none, so it
        // passes 0, while the one-placeholder queries below pass 1.
        final r_2 _sql = r_2.c(0, "SELECT * FROM feed WHERE isFetch = 1");
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            // Each index variable is computed once from its column name before the loop. The
            // per-row code then reads by int offset and does no name work on each row.
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            // getCount sets the initial capacity. With zero rows the list starts empty and the
            // loop body never runs.
            final ArrayList<PlayerSettings> _result = new ArrayList<>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
            // It returns false after the last row, which ends the loop.
            while (_cursor.moveToNext()) {
                final PlayerSettings _item;
                _item = new PlayerSettings();
                // Integer columns are read with getInt directly, without the isNull check that the
                // six text columns below get.
                _item.userId = _cursor.getInt(_cursorIndexOfId);
                _item.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                // A text column that is SQL NULL leaves the field as Java null, and any other
                // value is copied with getString. Fields take values from the column their index
                // variable names, not a matching field name: for example, the title column fills
                // subBlogUrl and feedUrl fills dateFormat.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.subBlogUrl = null;
                } else {
                    _item.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _item.dateFormat = null;
                } else {
                    _item.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _item.quality = null;
                } else {
                    _item.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _item.dateFormat2 = null;
                } else {
                    _item.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                // The ten integer columns from maxResults through isOpenInBrowser fill limit
                // through subBlogPath in that order. For example, mode reads isFetch, so every
                // item this query returns has mode 1, since the WHERE clause admits only such
                // rows.
                _item.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _item.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _item.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                _item.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _item.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                _item.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _item.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _item.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor whether the list is returned or a getInt or
            // getString call throws partway through the rows.
            _cursor.close();
            // l on the r_2 runs after the cursor is closed, on both the normal and the exception
            // path.
            _sql.l();
        }
    }

    /**
     * Uses the same mapping as getAllFeeds but keeps only rows of one category that also have
     * isFetch 1. For example, categoryId 3 returns only rows whose categoryId column is 3, and
     * each item then has repeatMode 3.
     */
    @Override
    public final ArrayList<PlayerSettings> getFeedsByCategory(final int categoryId) {
        // The SQL has one placeholder, so the count passed is 1.
        final r_2 _sql = r_2.c(1, "SELECT * FROM feed WHERE categoryId = ? AND isFetch = 1");
        // Positions are 1-based, and position 1 is the only placeholder in this SQL.
        int _argIndex = 1;
        // categoryId is a primitive int, so no null branch is needed before the call, unlike the
        // String argument in getFeedByKey.
        _sql.A(_argIndex, categoryId);
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            // From here the loop and column-to-field mapping match getAllFeeds step by step. A
            // change to the table's columns has to be repeated in each of the eight query bodies.
            final ArrayList<PlayerSettings> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerSettings _item;
                _item = new PlayerSettings();
                _item.userId = _cursor.getInt(_cursorIndexOfId);
                _item.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.subBlogUrl = null;
                } else {
                    _item.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _item.dateFormat = null;
                } else {
                    _item.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _item.quality = null;
                } else {
                    _item.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _item.dateFormat2 = null;
                } else {
                    _item.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _item.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _item.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                // mode is 1 for every item here because isFetch = 1 is part of the filter.
                _item.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _item.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                _item.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _item.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _item.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // l runs after the cursor is closed, whether the list was built or an exception left
            // the loop.
            _sql.l();
        }
    }

    /**
     * Returns rows whose isSearch column is 1, sorted by id in ascending order.
     */
    @Override
    public final ArrayList<PlayerSettings> getSearchFeeds() {
        // Only this query has an ORDER BY. The other four list queries return rows in the order
        // SQLite produces.
        final r_2 _sql = r_2.c(0, "SELECT * FROM feed WHERE isSearch = 1 ORDER BY id");
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            // With no search rows the list is created with capacity 0 and returned empty.
            final ArrayList<PlayerSettings> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerSettings _item;
                _item = new PlayerSettings();
                _item.userId = _cursor.getInt(_cursorIndexOfId);
                _item.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.subBlogUrl = null;
                } else {
                    _item.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _item.dateFormat = null;
                } else {
                    _item.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _item.quality = null;
                } else {
                    _item.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _item.dateFormat2 = null;
                } else {
                    _item.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _item.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _item.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                _item.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _item.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                // align reads isSearch, which the WHERE clause fixes at 1, so every returned item
                // has align 1.
                _item.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _item.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _item.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally even when mapping a row throws.
            _cursor.close();
            _sql.l();
        }
    }

    /**
     * Returns the row with the given id, or null if there is none. LIMIT 1 keeps at most one row
     * in the cursor, so moveToFirst alone decides between the two outcomes.
     */
    @Override
    public final PlayerSettings getFeedById(final int id) {
        // This query has no isFetch filter, unlike getFeedsById, so a row with isFetch 0 is still
        // returned here.
        final r_2 _sql = r_2.c(1, "SELECT * FROM feed WHERE id = ? LIMIT 1");
        int _argIndex = 1;
        // id is a primitive int, so it is passed at position 1 with no null check.
        _sql.A(_argIndex, id);
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            final PlayerSettings _result;
            // moveToFirst returns false on an empty cursor, which sends control to the null
            // branch. For example, id 42 with no matching row returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                _result = new PlayerSettings();
                _result.userId = _cursor.getInt(_cursorIndexOfId);
                _result.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.subBlogUrl = null;
                } else {
                    _result.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _result.dateFormat = null;
                } else {
                    _result.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _result.quality = null;
                } else {
                    _result.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _result.dateFormat2 = null;
                } else {
                    _result.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.iconUrl = null;
                } else {
                    _result.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _result.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _result.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                _result.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _result.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                _result.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _result.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                // subBlogPath reads isOpenInBrowser, the last of the ten integer columns.
                _result.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
            } else {
                // Callers must check for null, because a missing id is reported this way and not
                // by an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // l runs on both the found and the not-found path.
            _sql.l();
        }
    }

    /**
     * Does the same id lookup as getFeedById but adds isFetch = 1 and returns a list. For example,
     * an id whose row has isFetch 0 gives an empty list here, while getFeedById still returns that
     * row.
     */
    @Override
    public final ArrayList<PlayerSettings> getFeedsById(final int id) {
        final r_2 _sql = r_2.c(1, "SELECT * FROM feed WHERE id = ? AND isFetch = 1");
        int _argIndex = 1;
        // The single placeholder is at position 1 and receives the int id.
        _sql.A(_argIndex, id);
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            // When no row passes both conditions, the list is created with capacity 0 and returned
            // empty, not null.
            final ArrayList<PlayerSettings> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerSettings _item;
                _item = new PlayerSettings();
                _item.userId = _cursor.getInt(_cursorIndexOfId);
                _item.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.subBlogUrl = null;
                } else {
                    _item.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _item.dateFormat = null;
                } else {
                    _item.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _item.quality = null;
                } else {
                    _item.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _item.dateFormat2 = null;
                } else {
                    _item.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _item.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _item.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                // mode reads isFetch, which the filter fixes at 1, so every item here has mode 1.
                _item.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _item.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                _item.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _item.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _item.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before l is called, as in every other query of this class.
            _sql.l();
        }
    }

    /**
     * Returns the first row whose feedUrl equals one fixed string, or null when no row has that
     * feedUrl. It takes no arguments, so every call runs the same lookup.
     */
    @Override
    public final PlayerSettings getSettings() {
        // There is no ORDER BY, so if several rows share this feedUrl, SQLite decides which one
        // LIMIT 1 keeps.
        final r_2 _sql = r_2.c(1, "SELECT * FROM feed WHERE feedUrl = ? LIMIT 1");
        int _argIndex = 1;
        // The constant is passed at position 1 through o, the same member getFeedByKey uses for a
        // non-null String.
        _sql.o(_argIndex, "https://deeplink.ryr5M0O7YGM.f4k3");
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            final PlayerSettings _result;
            // An empty cursor skips all mapping and goes to the null branch.
            if (_cursor.moveToFirst()) {
                _result = new PlayerSettings();
                _result.userId = _cursor.getInt(_cursorIndexOfId);
                _result.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.subBlogUrl = null;
                } else {
                    _result.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _result.dateFormat = null;
                } else {
                    // dateFormat reads feedUrl, so on a match it holds the same string that was
                    // passed at position 1.
                    _result.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _result.quality = null;
                } else {
                    _result.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _result.dateFormat2 = null;
                } else {
                    _result.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.iconUrl = null;
                } else {
                    _result.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _result.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _result.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                _result.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _result.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                _result.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _result.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _result.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
            } else {
                // null here means no row carries that fixed feedUrl.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the r_2 are released in finally on both outcomes.
            _sql.l();
        }
    }

    /**
     * Filters only on isNotify = 1 and never tests categoryId, so matching rows from every
     * category come back together.
     */
    @Override
    public final ArrayList<PlayerSettings> getAllWithoutCategory() {
        // No placeholders, so the count is 0, and nothing is passed to the r_2 before the query
        // runs.
        final r_2 _sql = r_2.c(0, "SELECT * FROM feed WHERE isNotify = 1");
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            // With no rows having isNotify 1, the list is created with capacity 0 and returned
            // empty.
            final ArrayList<PlayerSettings> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerSettings _item;
                _item = new PlayerSettings();
                _item.userId = _cursor.getInt(_cursorIndexOfId);
                _item.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.subBlogUrl = null;
                } else {
                    _item.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _item.dateFormat = null;
                } else {
                    _item.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _item.quality = null;
                } else {
                    _item.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _item.dateFormat2 = null;
                } else {
                    _item.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.iconUrl = null;
                } else {
                    _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _item.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _item.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                _item.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                // enabled reads isNotify, which the WHERE clause fixes at 1, so every returned
                // item has enabled 1.
                _item.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                _item.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _item.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _item.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _item.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _item.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // l runs after the cursor is closed, whether or not the loop finished.
            _sql.l();
        }
    }

    /**
     * Returns the first row whose siteUrl equals the argument and whose isSearch is 1, or null
     * when no row matches both.
     */
    @Override
    public final PlayerSettings getFeedByKey(final String siteUrl) {
        final r_2 _sql = r_2.c(1, "SELECT * FROM feed WHERE siteUrl = ? AND isSearch = 1 LIMIT 1");
        int _argIndex = 1;
        // A null siteUrl takes the R branch and a non-null one takes o, so o is never handed a
        // null String.
        if (siteUrl == null) {
            _sql.R(_argIndex);
        } else {
            _sql.o(_argIndex, siteUrl);
        }
        this.db.b();
        final Cursor _cursor = d3_2.H(this.db, _sql, false);
        try {
            final int _cursorIndexOfId = q.x(_cursor, "id");
            final int _cursorIndexOfCategoryId = q.x(_cursor, "categoryId");
            final int _cursorIndexOfTitle = q.x(_cursor, "title");
            final int _cursorIndexOfFeedUrl = q.x(_cursor, "feedUrl");
            final int _cursorIndexOfSiteUrl = q.x(_cursor, "siteUrl");
            final int _cursorIndexOfGoogleBlogId = q.x(_cursor, "googleBlogId");
            final int _cursorIndexOfOrderBy = q.x(_cursor, "orderBy");
            final int _cursorIndexOfIconUrl = q.x(_cursor, "iconUrl");
            final int _cursorIndexOfMaxResults = q.x(_cursor, "maxResults");
            final int _cursorIndexOfHasIcon = q.x(_cursor, "hasIcon");
            final int _cursorIndexOfIsJson = q.x(_cursor, "isJson");
            final int _cursorIndexOfIsFetch = q.x(_cursor, "isFetch");
            final int _cursorIndexOfIsNotify = q.x(_cursor, "isNotify");
            final int _cursorIndexOfIsSearch = q.x(_cursor, "isSearch");
            final int _cursorIndexOfIsShowInHome = q.x(_cursor, "isShowInHome");
            final int _cursorIndexOfIsHidden = q.x(_cursor, "isHidden");
            final int _cursorIndexOfIsVisitWebsite = q.x(_cursor, "isVisitWebsite");
            final int _cursorIndexOfIsOpenInBrowser = q.x(_cursor, "isOpenInBrowser");
            final PlayerSettings _result;
            // moveToFirst is false when no row matches, which includes a siteUrl present only on
            // rows with isSearch 0.
            if (_cursor.moveToFirst()) {
                _result = new PlayerSettings();
                _result.userId = _cursor.getInt(_cursorIndexOfId);
                _result.repeatMode = _cursor.getInt(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.subBlogUrl = null;
                } else {
                    _result.subBlogUrl = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfFeedUrl)) {
                    _result.dateFormat = null;
                } else {
                    _result.dateFormat = _cursor.getString(_cursorIndexOfFeedUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                    _result.quality = null;
                } else {
                    // quality reads siteUrl, so on a match it equals the siteUrl the caller passed
                    // in.
                    _result.quality = _cursor.getString(_cursorIndexOfSiteUrl);
                }
                if (_cursor.isNull(_cursorIndexOfGoogleBlogId)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfGoogleBlogId);
                }
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _result.dateFormat2 = null;
                } else {
                    _result.dateFormat2 = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.iconUrl = null;
                } else {
                    _result.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.limit = _cursor.getInt(_cursorIndexOfMaxResults);
                _result.position = _cursor.getInt(_cursorIndexOfHasIcon);
                _result.feedType = _cursor.getInt(_cursorIndexOfIsJson);
                _result.mode = _cursor.getInt(_cursorIndexOfIsFetch);
                _result.enabled = _cursor.getInt(_cursorIndexOfIsNotify);
                // align reads isSearch, fixed at 1 by the filter, so any non-null result has align
                // 1.
                _result.align = _cursor.getInt(_cursorIndexOfIsSearch);
                _result.isSubBlog = _cursor.getInt(_cursorIndexOfIsShowInHome);
                _result.homeBlogId = _cursor.getInt(_cursorIndexOfIsHidden);
                _result.subBlogId = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
                _result.subBlogPath = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
            } else {
                // Callers must handle null, because a siteUrl with no searchable row is reported
                // this way.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and l is called in finally on both the match and no-match
            // paths, as in the other queries.
            _cursor.close();
            _sql.l();
        }
    }
}
