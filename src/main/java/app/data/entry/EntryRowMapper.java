/*
 * Turns each page of the grouped entry_search query into a list of EntrySearch objects. Columns
 * are read by position, so positions 0 to 15 must stay in the order of the SELECT list in
 * EntrySearchDaoImpl.getPagingSourceFactory.
 */
package app.data.entry;

import android.database.Cursor;

import c4.p_2;
import c4.r_2;
import e4.a_2;
import entity.EntrySearch;

import java.util.ArrayList;

public final class EntryRowMapper extends a_2<EntrySearch> {
    public EntryRowMapper(p_2 database, r_2 sqLiteQuery, String... strArr) {
        super(database, sqLiteQuery, false, true, strArr);
    }

    // Column positions follow the SELECT list of the paged entry_search query.
    @Override
    public final ArrayList d(Cursor cursor) {
        // Sized to this cursor's row count; a page with no rows yields an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // author, content, streamData and excerpt are not in the paged SELECT list, so this
            // mapper never sets them.
            EntrySearch cachedFeedItem = new EntrySearch();
            cachedFeedItem.id = cursor.getInt(0);
            cachedFeedItem.feedId = cursor.getInt(1);
            // Positions 2 to 5, 7 and 8 are the six text columns, and each keeps a SQL NULL as
            // null.
            if (cursor.isNull(2)) {
                cachedFeedItem.postId = null;
            } else {
                cachedFeedItem.postId = cursor.getString(2);
            }
            if (cursor.isNull(3)) {
                cachedFeedItem.title = null;
            } else {
                cachedFeedItem.title = cursor.getString(3);
            }
            if (cursor.isNull(4)) {
                cachedFeedItem.feedTitle = null;
            } else {
                cachedFeedItem.feedTitle = cursor.getString(4);
            }
            if (cursor.isNull(5)) {
                cachedFeedItem.date = null;
            } else {
                cachedFeedItem.date = cursor.getString(5);
            }
            // dateMillis at 6 and timeStamp at 15 are read as longs; positions 9 to 14 are the six
            // flags, read as ints.
            cachedFeedItem.dateMillis = cursor.getLong(6);
            if (cursor.isNull(7)) {
                cachedFeedItem.url = null;
            } else {
                cachedFeedItem.url = cursor.getString(7);
            }
            if (cursor.isNull(8)) {
                cachedFeedItem.thumbUrl = null;
            } else {
                cachedFeedItem.thumbUrl = cursor.getString(8);
            }
            cachedFeedItem.isUnread = cursor.getInt(9);
            cachedFeedItem.isBookmarked = cursor.getInt(10);
            cachedFeedItem.isShowInHome = cursor.getInt(11);
            cachedFeedItem.isHidden = cursor.getInt(12);
            cachedFeedItem.isVisitWebsite = cursor.getInt(13);
            cachedFeedItem.isOpenInBrowser = cursor.getInt(14);
            cachedFeedItem.timestamp = cursor.getLong(15);
            arrayList.add(cachedFeedItem);
        }
        return arrayList;
    }
}
