/*
 * Reads and writes the entry_search table for one database. Lookups create a query object with
 * r_2.c from a placeholder count and SQL, bind arguments by position with a separate branch for
 * each null string, obtain a cursor from d3_2.H, and in a finally block close the cursor and call
 * l() on the query. Writes call b() and c() first, q() after the work succeeds and g() in finally,
 * so g() runs on every path and q() only on success. Single-row lookups resolve columns by name,
 * while the paged list is read by position in EntryRowMapper, so its SELECT list and that mapper
 * must change together.
 */
package app.data.entry;

import android.database.Cursor;

import androidx.activity.q;
import c4.p_2;
import c4.r_2;
import c4.v_2;
import com.google.android.gms.internal.ads.ot;
import com.valtatec.app.db.AppDatabase;
import com.onesignal.d3_2;
import entity.EntrySearch;
import sqlite.f_2;
import tf.a_2;

import java.util.ArrayList;
import java.util.List;

public final class EntrySearchDaoImpl implements EntrySearchDao {
    /**
     * The database every query and statement below runs against; EntryPagingSourceFactory also
     * reads it to build its mapper.
     */
    public final p_2 database;
    public final EntrySearchDeleteAdapter deleteAdapter;
    public final EntrySearchClearQuery clearQuery;
    /**
     * Shared statement behind updateByUrl, which binds only its first placeholder, with the url.
     */
    public final EntrySearchUpdateByUrlQuery updateUrlQuery;
    public final EntrySearchInsertAdapter insertAdapter;

    /**
     * All four statement holders are built from the same AppDatabase stored in database, so reads
     * and writes share one database.
     */
    public EntrySearchDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;

        insertAdapter = new EntrySearchInsertAdapter(appDatabase);
        deleteAdapter = new EntrySearchDeleteAdapter(appDatabase);
        updateUrlQuery = new EntrySearchUpdateByUrlQuery(appDatabase);
        clearQuery = new EntrySearchClearQuery(appDatabase);
    }

    @Override
    public final int countByFeedIdAndUrl(int i, String str) {
        // The 2 given to r_2.c matches the two placeholders: feedId at position 1, url at position
        // 2.
        r_2 query = r_2.c(2, "SELECT COUNT(*) FROM entry_search WHERE feedId = ? AND url = ?");
        query.A(1, i);
        if (str == null) {
            query.R(2);
        } else {
            query.o(2, str);
        }
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        Cursor cursor = d3_2.H(appDatabase_Impl, query, false);
        try {
            // COUNT(*) without GROUP BY yields exactly one row, so the 0 fallback only matters if
            // the cursor has no first row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The cursor is closed and l() is called on the query on every path, including a throw
            // from getInt.
            query.l();
        }
    }

    @Override
    public final EntrySearch getByUrl(String str) {
        // LIMIT 1 without ORDER BY means that when several rows share a url, SQLite decides which
        // one comes back.
        r_2 query = r_2.c(1, "SELECT * FROM entry_search WHERE url = ? LIMIT 1");
        if (str == null) {
            query.R(1);
        } else {
            query.o(1, str);
        }
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        Cursor cursor = d3_2.H(appDatabase_Impl, query, false);
        try {
            // All twenty columns are resolved by name, so this SELECT * read does not depend on
            // the table's column order, unlike the positional reads in EntryRowMapper.
            int idIndex = q.x(cursor, "id");
            int timeStampIndex = q.x(cursor, "timeStamp");
            int feedIdIndex = q.x(cursor, "feedId");
            int postIdIndex = q.x(cursor, "postId");
            int titleIndex = q.x(cursor, "title");
            int authorIndex = q.x(cursor, "author");
            int dateIndex = q.x(cursor, "date");
            int dateMillisIndex = q.x(cursor, "dateMillis");
            int urlIndex = q.x(cursor, "url");
            int thumbUrlIndex = q.x(cursor, "thumbUrl");
            int contentIndex = q.x(cursor, "content");
            int streamDataIndex = q.x(cursor, "streamData");
            int excerptIndex = q.x(cursor, "excerpt");
            int isUnreadIndex = q.x(cursor, "isUnread");
            int isBookmarkedIndex = q.x(cursor, "isBookmarked");
            int feedTitleIndex = q.x(cursor, "feedTitle");
            int isShowInHomeIndex = q.x(cursor, "isShowInHome");
            int isHiddenIndex = q.x(cursor, "isHidden");
            int isVisitWebsiteIndex = q.x(cursor, "isVisitWebsite");
            int isOpenInBrowserIndex = q.x(cursor, "isOpenInBrowser");
            // Stays null when no row matches, so the method returns null rather than an empty
            // EntrySearch.
            EntrySearch cachedFeedItem = null;
            if (cursor.moveToFirst()) {
                EntrySearch cachedFeedItem2 = new EntrySearch();
                cachedFeedItem2.id = cursor.getInt(idIndex);
                cachedFeedItem2.timestamp = cursor.getLong(timeStampIndex);
                cachedFeedItem2.feedId = cursor.getInt(feedIdIndex);
                // Every column read as a string gets a null check so a SQL NULL stays null;
                // numeric columns are read directly.
                if (cursor.isNull(postIdIndex)) {
                    cachedFeedItem2.postId = null;
                } else {
                    cachedFeedItem2.postId = cursor.getString(postIdIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    cachedFeedItem2.title = null;
                } else {
                    cachedFeedItem2.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(authorIndex)) {
                    cachedFeedItem2.author = null;
                } else {
                    cachedFeedItem2.author = cursor.getString(authorIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    cachedFeedItem2.date = null;
                } else {
                    cachedFeedItem2.date = cursor.getString(dateIndex);
                }
                // dateMillis and timestamp are read as longs; id, feedId and the flags as ints.
                cachedFeedItem2.dateMillis = cursor.getLong(dateMillisIndex);
                if (cursor.isNull(urlIndex)) {
                    cachedFeedItem2.url = null;
                } else {
                    cachedFeedItem2.url = cursor.getString(urlIndex);
                }
                if (cursor.isNull(thumbUrlIndex)) {
                    cachedFeedItem2.thumbUrl = null;
                } else {
                    cachedFeedItem2.thumbUrl = cursor.getString(thumbUrlIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    cachedFeedItem2.content = null;
                } else {
                    cachedFeedItem2.content = cursor.getString(contentIndex);
                }
                if (cursor.isNull(streamDataIndex)) {
                    cachedFeedItem2.streamData = null;
                } else {
                    cachedFeedItem2.streamData = cursor.getString(streamDataIndex);
                }
                if (cursor.isNull(excerptIndex)) {
                    cachedFeedItem2.excerpt = null;
                } else {
                    cachedFeedItem2.excerpt = cursor.getString(excerptIndex);
                }
                cachedFeedItem2.isUnread = cursor.getInt(isUnreadIndex);
                cachedFeedItem2.isBookmarked = cursor.getInt(isBookmarkedIndex);
                if (cursor.isNull(feedTitleIndex)) {
                    cachedFeedItem2.feedTitle = null;
                } else {
                    cachedFeedItem2.feedTitle = cursor.getString(feedTitleIndex);
                }
                cachedFeedItem2.isShowInHome = cursor.getInt(isShowInHomeIndex);
                cachedFeedItem2.isHidden = cursor.getInt(isHiddenIndex);
                cachedFeedItem2.isVisitWebsite = cursor.getInt(isVisitWebsiteIndex);
                cachedFeedItem2.isOpenInBrowser = cursor.getInt(isOpenInBrowserIndex);
                cachedFeedItem = cachedFeedItem2;
            }
            return cachedFeedItem;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final int countByFeedIdTitleAndDate(int i, String str, String str2) {
        // Three placeholders in order: feedId, title, date; title and date each have their own
        // null branch, so either may be null independently.
        r_2 query = r_2.c(3, "SELECT COUNT(*) FROM entry_search WHERE feedId = ? AND title = ? AND date = ?");
        query.A(1, i);
        if (str == null) {
            query.R(2);
        } else {
            query.o(2, str);
        }
        if (str2 == null) {
            query.R(3);
        } else {
            query.o(3, str2);
        }
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        Cursor cursor = d3_2.H(appDatabase_Impl, query, false);
        try {
            // Returns the single COUNT(*) value, falling back to 0 only when the cursor has no
            // first row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final int delete(ArrayList arrayList) {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        appDatabase_Impl.c();
        try {
            // The int from f for the whole list is kept before q() runs and returned after; if f
            // throws, q() is skipped and g() still runs.
            int count = this.deleteAdapter.f(arrayList) + 0;
            appDatabase_Impl.q();
            return count;
        } finally {
            appDatabase_Impl.g();
        }
    }

    @Override
    public final EntrySearch getByFeedIdAndUrl(int i, String str) {
        // Like getByUrl but also filtered by feedId; the same twenty columns are mapped by name,
        // and LIMIT 1 without ORDER BY again leaves the choice among duplicates to SQLite.
        r_2 query = r_2.c(2, "SELECT * FROM entry_search WHERE feedId = ? AND url = ? LIMIT 1");
        query.A(1, i);
        if (str == null) {
            query.R(2);
        } else {
            query.o(2, str);
        }
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        Cursor cursor = d3_2.H(appDatabase_Impl, query, false);
        try {
            int idIndex = q.x(cursor, "id");
            int timeStampIndex = q.x(cursor, "timeStamp");
            int feedIdIndex = q.x(cursor, "feedId");
            int postIdIndex = q.x(cursor, "postId");
            int titleIndex = q.x(cursor, "title");
            int authorIndex = q.x(cursor, "author");
            int dateIndex = q.x(cursor, "date");
            int dateMillisIndex = q.x(cursor, "dateMillis");
            int urlIndex = q.x(cursor, "url");
            int thumbUrlIndex = q.x(cursor, "thumbUrl");
            int contentIndex = q.x(cursor, "content");
            int streamDataIndex = q.x(cursor, "streamData");
            int excerptIndex = q.x(cursor, "excerpt");
            int isUnreadIndex = q.x(cursor, "isUnread");
            int isBookmarkedIndex = q.x(cursor, "isBookmarked");
            int feedTitleIndex = q.x(cursor, "feedTitle");
            int isShowInHomeIndex = q.x(cursor, "isShowInHome");
            int isHiddenIndex = q.x(cursor, "isHidden");
            int isVisitWebsiteIndex = q.x(cursor, "isVisitWebsite");
            int isOpenInBrowserIndex = q.x(cursor, "isOpenInBrowser");
            // Stays null when no row matches both the feedId and the url.
            EntrySearch cachedFeedItem = null;
            if (cursor.moveToFirst()) {
                EntrySearch cachedFeedItem2 = new EntrySearch();
                cachedFeedItem2.id = cursor.getInt(idIndex);
                cachedFeedItem2.timestamp = cursor.getLong(timeStampIndex);
                cachedFeedItem2.feedId = cursor.getInt(feedIdIndex);
                if (cursor.isNull(postIdIndex)) {
                    cachedFeedItem2.postId = null;
                } else {
                    cachedFeedItem2.postId = cursor.getString(postIdIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    cachedFeedItem2.title = null;
                } else {
                    cachedFeedItem2.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(authorIndex)) {
                    cachedFeedItem2.author = null;
                } else {
                    cachedFeedItem2.author = cursor.getString(authorIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    cachedFeedItem2.date = null;
                } else {
                    cachedFeedItem2.date = cursor.getString(dateIndex);
                }
                cachedFeedItem2.dateMillis = cursor.getLong(dateMillisIndex);
                if (cursor.isNull(urlIndex)) {
                    cachedFeedItem2.url = null;
                } else {
                    cachedFeedItem2.url = cursor.getString(urlIndex);
                }
                if (cursor.isNull(thumbUrlIndex)) {
                    cachedFeedItem2.thumbUrl = null;
                } else {
                    cachedFeedItem2.thumbUrl = cursor.getString(thumbUrlIndex);
                }
                if (cursor.isNull(contentIndex)) {
                    cachedFeedItem2.content = null;
                } else {
                    cachedFeedItem2.content = cursor.getString(contentIndex);
                }
                if (cursor.isNull(streamDataIndex)) {
                    cachedFeedItem2.streamData = null;
                } else {
                    cachedFeedItem2.streamData = cursor.getString(streamDataIndex);
                }
                if (cursor.isNull(excerptIndex)) {
                    cachedFeedItem2.excerpt = null;
                } else {
                    cachedFeedItem2.excerpt = cursor.getString(excerptIndex);
                }
                cachedFeedItem2.isUnread = cursor.getInt(isUnreadIndex);
                cachedFeedItem2.isBookmarked = cursor.getInt(isBookmarkedIndex);
                if (cursor.isNull(feedTitleIndex)) {
                    cachedFeedItem2.feedTitle = null;
                } else {
                    cachedFeedItem2.feedTitle = cursor.getString(feedTitleIndex);
                }
                cachedFeedItem2.isShowInHome = cursor.getInt(isShowInHomeIndex);
                cachedFeedItem2.isHidden = cursor.getInt(isHiddenIndex);
                cachedFeedItem2.isVisitWebsite = cursor.getInt(isVisitWebsiteIndex);
                cachedFeedItem2.isOpenInBrowser = cursor.getInt(isOpenInBrowserIndex);
                cachedFeedItem = cachedFeedItem2;
            }
            return cachedFeedItem;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final void markAsRead(List list) {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        // The SQL text is built per call because the IN list depends on list.size(), which ot.f
        // receives together with the builder.
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE entry_search SET isUnread = ? WHERE url IN (");
        ot.f(list.size(), sb);
        // The statement comes from d on the finished text rather than from a shared query object,
        // since its text changes with the list length.
        f_2 compileStatement = appDatabase_Impl.d(sb.append(")").toString());
        // Position 1 sets isUnread to 0; urls fill positions from 2 upward, so a list of three
        // urls binds positions 2, 3 and 4.
        compileStatement.A(1, 0);
        int i = 2;
        // The cast is unchecked: an element that is neither a String nor null throws
        // ClassCastException during this loop, before c() is called.
        for (String str : (List<String>) list) {
            if (str == null) {
                compileStatement.R(i);
            } else {
                compileStatement.o(i, str);
            }
            i++;
        }
        // Binding happens before c(); only r() and q() sit inside the bracketed section.
        appDatabase_Impl.c();
        try {
            compileStatement.r();
            appDatabase_Impl.q();
        } finally {
            appDatabase_Impl.g();
        }
    }

    @Override
    public final a_2 insertAll(ArrayList arrayList) {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        appDatabase_Impl.c();
        try {
            // The value from j for the whole list is held until q() has run, then returned; if j
            // throws, q() is skipped and g() still runs.
            a_2 ids = this.insertAdapter.j(arrayList);
            appDatabase_Impl.q();
            return ids;
        } finally {
            appDatabase_Impl.g();
        }
    }

    @Override
    public final void updateByUrl(String str) {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        v_2 sharedSQLiteStatement = this.updateUrlQuery;
        // The statement is taken from the shared query object with a() and handed back with
        // c(statement) in finally, after g(), on every path.
        f_2 statement = sharedSQLiteStatement.a();
        // The url is the only value this method binds.
        if (str == null) {
            statement.R(1);
        } else {
            statement.o(1, str);
        }
        appDatabase_Impl.c();
        try {
            statement.r();
            appDatabase_Impl.q();
        } finally {
            appDatabase_Impl.g();
            sharedSQLiteStatement.c(statement);
        }
    }

    @Override
    public final void clear() {
        p_2 appDatabase_Impl = this.database;
        appDatabase_Impl.b();
        // Same take, run and hand-back order as updateByUrl, with nothing to bind.
        v_2 sharedSQLiteStatement = this.clearQuery;
        f_2 statement = sharedSQLiteStatement.a();
        appDatabase_Impl.c();
        try {
            statement.r();
            appDatabase_Impl.q();
        } finally {
            appDatabase_Impl.g();
            sharedSQLiteStatement.c(statement);
        }
    }

    @Override
    public final EntryPagingSourceFactory getPagingSourceFactory() {
        // GROUP BY url returns one row per distinct url, and SQLite picks which row in each group
        // supplies the other columns; ORDER BY dateMillis DESC puts the largest dateMillis first.
        // The column order here is what EntryRowMapper reads by position, so the two must change
        // together.
        r_2 query = r_2.c(0, "SELECT id, feedId, postId, title, feedTitle, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser, timeStamp FROM entry_search GROUP BY url ORDER BY dateMillis DESC");
        // The query is only built here; it runs later, inside each EntryRowMapper the factory
        // creates.
        return new EntryPagingSourceFactory(this, query);
    }
}
