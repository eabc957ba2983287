/*
 * Maps cursor rows of the entries table to ExtendedRecord objects for the paged lists. d looks
 * every column index up once by name, then walks the cursor filling one record per row, copying
 * url and thumbUrl into link and imageUrl as it goes. text and number let a query leave columns
 * out, so a missing column reads as null or 0 instead of failing. author, content and streamData
 * are not read, so those fields keep their defaults.
 */
package app.data.entry;

import android.database.Cursor;

import app.data.entries.ExtendedRecord;
import c4.p_2;
import c4.r_2;
import e4.a_2;

import java.util.ArrayList;

/**
 * Turns rows of the paged entries queries into ExtendedRecord. The columns are read by name, as
 * the SELECT lists of EntryDaoImpl name them.
 */
public final class EntryListMapper extends a_2<ExtendedRecord> {
    public EntryListMapper(p_2 database, r_2 sqLiteQuery) {
        super(database, sqLiteQuery, false, true, "entries");
    }

    /**
     * getColumnIndex gives -1 for a column the query does not select; that case and a NULL value
     * both give null.
     */
    private static String text(Cursor cursor, int index) {
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * A column the query does not select gives 0.
     */
    private static int number(Cursor cursor, int index) {
        return index < 0 ? 0 : cursor.getInt(index);
    }

    @Override
    public final ArrayList<ExtendedRecord> d(Cursor cursor) {
        int id = cursor.getColumnIndex("id");
        int feedId = cursor.getColumnIndex("feedId");
        int postId = cursor.getColumnIndex("postId");
        int title = cursor.getColumnIndex("title");
        int date = cursor.getColumnIndex("date");
        int dateMillis = cursor.getColumnIndex("dateMillis");
        int url = cursor.getColumnIndex("url");
        int thumbUrl = cursor.getColumnIndex("thumbUrl");
        int excerpt = cursor.getColumnIndex("excerpt");
        int isUnread = cursor.getColumnIndex("isUnread");
        int isBookmarked = cursor.getColumnIndex("isBookmarked");
        int feedTitle = cursor.getColumnIndex("feedTitle");
        int isShowInHome = cursor.getColumnIndex("isShowInHome");
        int isHidden = cursor.getColumnIndex("isHidden");
        int isVisitWebsite = cursor.getColumnIndex("isVisitWebsite");
        int isOpenInBrowser = cursor.getColumnIndex("isOpenInBrowser");
        // getCount sizes the list up front; the loop starts from the cursor's current position and
        // adds one record per remaining row.
        ArrayList<ExtendedRecord> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            ExtendedRecord record = new ExtendedRecord();
            record.id = number(cursor, id);
            record.feedId = number(cursor, feedId);
            record.postId = text(cursor, postId);
            record.title = text(cursor, title);
            record.date = text(cursor, date);
            // dateMillis is read as a long rather than through number, so values past the int
            // range stay whole; a missing column gives 0.
            record.dateMillis = dateMillis < 0 ? 0 : cursor.getLong(dateMillis);
            record.url = text(cursor, url);
            // link and imageUrl mirror url and thumbUrl, the same pairs that withLink in EntryDao
            // fills.
            record.link = record.url;
            record.thumbUrl = text(cursor, thumbUrl);
            record.imageUrl = record.thumbUrl;
            record.excerpt = text(cursor, excerpt);
            record.isUnread = number(cursor, isUnread);
            record.isBookmarked = number(cursor, isBookmarked);
            record.feedTitle = text(cursor, feedTitle);
            record.isShowInHome = number(cursor, isShowInHome);
            record.isHidden = number(cursor, isHidden);
            record.isVisitWebsite = number(cursor, isVisitWebsite);
            record.isOpenInBrowser = number(cursor, isOpenInBrowser);
            // The lists read the row id as score, the url as browserUrl and the flag as
            // openInBrowser or openMode.
            record.score = record.id;
            record.browserUrl = record.url;
            record.openInBrowser = record.isOpenInBrowser;
            record.openMode = record.isOpenInBrowser;
            list.add(record);
        }
        return list;
    }
}
