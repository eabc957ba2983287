/*
 * Builds the UPDATE that rewrites the title, thumbnail, content, stream data and excerpt of the
 * entries row that matches a feed id and url. The five new values are bound first and the two
 * match keys last, following the placeholder order of the statement text.
 */
package app.data.entry;

import android.text.TextUtils;

import app.data.entries.BaseEntry;
import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;

/**
 * Refreshes the text of a stored entry from a newly parsed copy. The row is found by feed and url
 * (the copies the sync worker builds carry no row id), and its read and bookmark flags stay.
 */
public final class EntryUpdateAdapter extends d_2 {
    public EntryUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    private static String either(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        BaseEntry entry = (BaseEntry) obj;
        // The title is bound as is, with no fallback, while each other text column takes the
        // parsed field when the stored-name field is empty.
        EntryBinder.bindString(sqLiteStatement, 1, entry.title);
        EntryBinder.bindString(sqLiteStatement, 2, either(entry.thumbUrl, entry.imageUrl));
        EntryBinder.bindString(sqLiteStatement, 3, either(entry.content, entry.fullContent));
        EntryBinder.bindString(sqLiteStatement, 4, either(entry.streamData, entry.streamInfo));
        EntryBinder.bindString(sqLiteStatement, 5, either(entry.excerpt, entry.shortDescription));
        // feedId is bound unchanged, without the userId fallback that EntryBinder applies, so it
        // must equal the row's stored feedId for the row to match.
        sqLiteStatement.A(6, entry.feedId);
        EntryBinder.bindString(sqLiteStatement, 7, either(entry.url, entry.link));
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `entries` SET `title` = ?,`thumbUrl` = ?,`content` = ?,`streamData` = ?,"
                + "`excerpt` = ? WHERE `feedId` = ? AND `url` = ?";
    }
}
