/*
 * Binds the eighteen entry columns shared by the entries and entry_search statements, and keeps
 * the column list, the SET list and the binding order in one place. bind takes either an
 * EntrySearch row, copied field for field, or a BaseEntry, whose columns each fall back from the
 * stored field to a parsed counterpart. The insert adapters bind the row id at index 1 and call
 * bind from index 2; the search adapter then binds its timestamp at the index bind returns.
 * COLUMNS, SET and bind must keep the same order, or values land in the wrong columns.
 */
package app.data.entry;

import android.text.TextUtils;

import app.data.entries.BaseEntry;
import entity.EntrySearch;
import sqlite.f_2;

/**
 * Binds an entry to the entry columns (feedId to isOpenInBrowser) starting at a position. Parsed
 * entries carry link, pubDate, imageUrl, fullContent and shortDescription, and the feed fields
 * under the names of BaseEntry's feed block; those fill the columns whose fields are unset.
 */
final class EntryBinder {
    private EntryBinder() {
    }

    /**
     * A null value goes through R and any other value through o, so o never receives null; the
     * update adapter uses this same helper.
     */
    static void bindString(f_2 statement, int index, String value) {
        if (value == null) {
            statement.R(index);
        } else {
            statement.o(index, value);
        }
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so both give the fallback, and
     * any non-empty value wins.
     */
    private static String either(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** Binds 18 columns from index; returns the next free index. */
    static int bind(f_2 statement, int index, Object obj) {
        // An EntrySearch is copied field for field with no fallbacks.
        if (obj instanceof EntrySearch) {
            EntrySearch e = (EntrySearch) obj;
            statement.A(index, e.feedId);
            bindString(statement, index + 1, e.postId);
            bindString(statement, index + 2, e.title);
            bindString(statement, index + 3, e.author);
            bindString(statement, index + 4, e.date);
            statement.A(index + 5, e.dateMillis);
            bindString(statement, index + 6, e.url);
            bindString(statement, index + 7, e.thumbUrl);
            bindString(statement, index + 8, e.content);
            bindString(statement, index + 9, e.streamData);
            bindString(statement, index + 10, e.excerpt);
            statement.A(index + 11, e.isUnread);
            statement.A(index + 12, e.isBookmarked);
            bindString(statement, index + 13, e.feedTitle);
            statement.A(index + 14, e.isShowInHome);
            statement.A(index + 15, e.isHidden);
            statement.A(index + 16, e.isVisitWebsite);
            statement.A(index + 17, e.isOpenInBrowser);
            return index + 18;
        }
        BaseEntry e = (BaseEntry) obj;
        // The feed column takes userId only when feedId is 0: feedId 0 with userId 7 binds 7, and
        // feedId 3 binds 3.
        statement.A(index, e.feedId != 0 ? e.feedId : e.userId);
        bindString(statement, index + 1, e.postId);
        bindString(statement, index + 2, e.title);
        bindString(statement, index + 3, e.author);
        // A scraped page's entry (FeedSyncTask) carries its feed item's date as publishedAt.
        bindString(statement, index + 4, either(either(e.date, e.pubDate), e.publishedAt));
        // A nonzero dateMillis is kept, and so is a zero one when publishedAt is empty; only
        // dateMillis 0 with publishedAt set is replaced by ads.TimeUtils.parseDate of that text.
        statement.A(index + 5, e.dateMillis != 0 || TextUtils.isEmpty(e.publishedAt) ? e.dateMillis
                : ads.TimeUtils.parseDate(e.publishedAt, false));
        bindString(statement, index + 6, either(e.url, e.link));
        bindString(statement, index + 7, either(e.thumbUrl, e.imageUrl));
        bindString(statement, index + 8, either(e.content, e.fullContent));
        bindString(statement, index + 9, either(e.streamData, e.streamInfo));
        bindString(statement, index + 10, either(e.excerpt, e.shortDescription));
        statement.A(index + 11, e.isUnread);
        statement.A(index + 12, e.isBookmarked);
        bindString(statement, index + 13, either(e.feedTitle, e.subBlogUrl));
        // For these four flags a nonzero value wins and 0 falls back to the feed-block field named
        // beside it, e.g. isShowInHome 0 with isSubBlog 1 binds 1.
        statement.A(index + 14, e.isShowInHome != 0 ? e.isShowInHome : e.isSubBlog);
        statement.A(index + 15, e.isHidden != 0 ? e.isHidden : e.homeBlogId);
        statement.A(index + 16, e.isVisitWebsite != 0 ? e.isVisitWebsite : e.subBlogId);
        statement.A(index + 17, e.isOpenInBrowser != 0 ? e.isOpenInBrowser : e.subBlogPath);
        // Both branches return index + 18, so a call from index 2 fills 2 through 19 and returns
        // 20.
        return index + 18;
    }

    /**
     * The order here matches the bind order above; the insert adapters put `id` before this list
     * and append their own columns after it.
     */
    static final String COLUMNS = "`feedId`,`postId`,`title`,`author`,`date`,`dateMillis`,`url`,`thumbUrl`,"
            + "`content`,`streamData`,`excerpt`,`isUnread`,`isBookmarked`,`feedTitle`,`isShowInHome`,`isHidden`,"
            + "`isVisitWebsite`,`isOpenInBrowser`";

    /**
     * The same eighteen columns, in the same order, each assigned a placeholder, so bind can fill
     * them from the first index.
     */
    static final String SET = "`feedId` = ?,`postId` = ?,`title` = ?,`author` = ?,`date` = ?,`dateMillis` = ?,"
            + "`url` = ?,`thumbUrl` = ?,`content` = ?,`streamData` = ?,`excerpt` = ?,`isUnread` = ?,"
            + "`isBookmarked` = ?,`feedTitle` = ?,`isShowInHome` = ?,`isHidden` = ?,`isVisitWebsite` = ?,"
            + "`isOpenInBrowser` = ?";
}
