/*
 * Maps a Feed onto an update of the feed table keyed by id, binding the same eighteen fields as
 * FeedInsertAdapter in the same order, then the id once more for the WHERE clause.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.Feed;
import sqlite.f_2;

public final class FeedUpdateAdapter extends d_2 {
    public FeedUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        Feed feed = (Feed) obj;
        // id is both the first SET value and, at position 19, the WHERE value, so a feed is
        // matched and kept under its own id.
        sqLiteStatement.A(1, feed.id);
        sqLiteStatement.A(2, feed.categoryId);
        // Text fields at positions 3 to 8 have null branches, as in the insert adapter; a new
        // column must be added to both the SET list and the bindings, and the WHERE position moves
        // to the end.
        String str = feed.title;
        if (str == null) {
            sqLiteStatement.R(3);
        } else {
            sqLiteStatement.o(3, str);
        }
        String str2 = feed.feedUrl;
        if (str2 == null) {
            sqLiteStatement.R(4);
        } else {
            sqLiteStatement.o(4, str2);
        }
        String str3 = feed.siteUrl;
        if (str3 == null) {
            sqLiteStatement.R(5);
        } else {
            sqLiteStatement.o(5, str3);
        }
        String str4 = feed.googleBlogId;
        if (str4 == null) {
            sqLiteStatement.R(6);
        } else {
            sqLiteStatement.o(6, str4);
        }
        String str5 = feed.orderBy;
        if (str5 == null) {
            sqLiteStatement.R(7);
        } else {
            sqLiteStatement.o(7, str5);
        }
        String str6 = feed.iconUrl;
        if (str6 == null) {
            sqLiteStatement.R(8);
        } else {
            sqLiteStatement.o(8, str6);
        }
        sqLiteStatement.A(9, feed.maxResults);
        sqLiteStatement.A(10, feed.hasIcon);
        sqLiteStatement.A(11, feed.isJson);
        sqLiteStatement.A(12, feed.isFetch);
        sqLiteStatement.A(13, feed.isNotify);
        sqLiteStatement.A(14, feed.isSearch);
        sqLiteStatement.A(15, feed.isShowInHome);
        sqLiteStatement.A(16, feed.isHidden);
        sqLiteStatement.A(17, feed.isVisitWebsite);
        sqLiteStatement.A(18, feed.isOpenInBrowser);
        // Position 19 must stay the last placeholder, since WHERE `id` = ? follows all eighteen
        // SET entries.
        sqLiteStatement.A(19, feed.id);
    }

    @Override
    public final String b() {
        // OR ABORT stops this statement with an error on a constraint violation, and a feed with
        // no matching id changes no row.
        return "UPDATE OR ABORT `feed` SET `id` = ?,`categoryId` = ?,`title` = ?,`feedUrl` = ?,`siteUrl` = ?,`googleBlogId` = ?,`orderBy` = ?,`iconUrl` = ?,`maxResults` = ?,`hasIcon` = ?,`isJson` = ?,`isFetch` = ?,`isNotify` = ?,`isSearch` = ?,`isShowInHome` = ?,`isHidden` = ?,`isVisitWebsite` = ?,`isOpenInBrowser` = ? WHERE `id` = ?";
    }
}
