/*
 * Maps a Feed onto an insert-or-replace statement for the feed table, binding eighteen fields in
 * the same order as the column list in b().
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.Feed;
import sqlite.f_2;

public final class FeedInsertAdapter extends d_2 {
    public FeedInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        Feed feed = (Feed) obj;
        // With nullif(?, 0) in the SQL, an id of 0 at position 1 is stored as NULL, which lets
        // SQLite pick the key when id is an integer primary key.
        sqLiteStatement.A(1, feed.id);
        sqLiteStatement.A(2, feed.categoryId);
        // The six text fields, title through iconUrl at positions 3 to 8, each have a null branch;
        // categoryId and the fields from position 9 on are bound without one.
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
        // Positions 9 to 18 run maxResults, hasIcon, isJson, isFetch, isNotify, isSearch,
        // isShowInHome, isHidden, isVisitWebsite, isOpenInBrowser, matching the tail of the column
        // list.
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
    }

    @Override
    public final String b() {
        // OR REPLACE means a feed whose id already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `feed` (`id`,`categoryId`,`title`,`feedUrl`,`siteUrl`,`googleBlogId`,`orderBy`,`iconUrl`,`maxResults`,`hasIcon`,`isJson`,`isFetch`,`isNotify`,`isSearch`,`isShowInHome`,`isHidden`,`isVisitWebsite`,`isOpenInBrowser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
