/*
 * Turns query results into PlaylistRecord lists for paging. The constructor forwards the database,
 * the query and the table names to the base class along with two fixed flags. d() looks up each
 * column position by name, then walks the cursor forward from its current position, copying twenty
 * columns per row and keeping text NULLs as Java nulls. d() does not close the cursor, so whoever
 * passes it in must.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;

import java.util.ArrayList;

import model.PlaylistRecord;

public final class SavedPostPagingSource extends e4.a_2<PlaylistRecord> {
    /**
     * tables is passed through as given; SavedPostDataSourceFactory passes the single name
     * mic_post_saved.
     */
    public SavedPostPagingSource(final c4.p_2 db, final c4.r_2 query, final String... tables) {
        super(db, query, false, true, tables);
    }

    @Override
    public ArrayList<PlaylistRecord> d(Cursor cursor) {
        // The postId column fills label, matching how both write adapters bind label to postId.
        // Each position found here is reused as the Cursor index for every row.
        int cursorIndexOfLabel = q.x(cursor, "postId");
        int cursorIndexOfModule = q.x(cursor, "module");
        int cursorIndexOfPlayer = q.x(cursor, "player");
        int cursorIndexOfTitle = q.x(cursor, "title");
        int cursorIndexOfDate = q.x(cursor, "date");
        int cursorIndexOfDateMillis = q.x(cursor, "dateMillis");
        int cursorIndexOfContent = q.x(cursor, "content");
        int cursorIndexOfFormat = q.x(cursor, "format");
        int cursorIndexOfDuration = q.x(cursor, "duration");
        int cursorIndexOfPoster = q.x(cursor, "poster");
        int cursorIndexOfThumb = q.x(cursor, "thumb");
        int cursorIndexOfThumbFull = q.x(cursor, "thumbFull");
        int cursorIndexOfStreamData = q.x(cursor, "streamData");
        int cursorIndexOfUrl = q.x(cursor, "url");
        int cursorIndexOfCategories = q.x(cursor, "categories");
        int cursorIndexOfTags = q.x(cursor, "tags");
        int cursorIndexOfBadge1 = q.x(cursor, "badge1");
        int cursorIndexOfBadge2 = q.x(cursor, "badge2");
        int cursorIndexOfBadge3 = q.x(cursor, "badge3");

        int cursorIndexOfTimestamp = q.x(cursor, "timestamp");
        // The capacity comes from getCount, the whole result size, even if the cursor has already
        // moved past some rows.
        ArrayList<PlaylistRecord> _result = new ArrayList<>(cursor.getCount());
        // moveToNext continues from the cursor's current position: a fresh cursor at position -1
        // yields every row, and an empty result gives an empty list.
        while (cursor.moveToNext()) {
            final PlaylistRecord _item;
            _item = new PlaylistRecord();
            // Every text column has the same guard: a SQL NULL sets the field to null explicitly
            // instead of calling getString.
            if (cursor.isNull(cursorIndexOfLabel)) {
                _item.label = null;
            } else {
                _item.label = cursor.getString(cursorIndexOfLabel);
            }
            if (cursor.isNull(cursorIndexOfModule)) {
                _item.module = null;
            } else {
                _item.module = cursor.getString(cursorIndexOfModule);
            }
            if (cursor.isNull(cursorIndexOfPlayer)) {
                _item.player = null;
            } else {
                _item.player = cursor.getString(cursorIndexOfPlayer);
            }
            if (cursor.isNull(cursorIndexOfTitle)) {
                _item.title = null;
            } else {
                _item.title = cursor.getString(cursorIndexOfTitle);
            }
            if (cursor.isNull(cursorIndexOfDate)) {
                _item.date = null;
            } else {
                _item.date = cursor.getString(cursorIndexOfDate);
            }
            // dateMillis, like timestamp below, is read with getLong and no null check, unlike
            // every text column.
            _item.dateMillis =  cursor.getLong(cursorIndexOfDateMillis);
            if (cursor.isNull(cursorIndexOfContent)) {
                _item.content = null;
            } else {
                _item.content = cursor.getString(cursorIndexOfContent);
            }
            if (cursor.isNull(cursorIndexOfFormat)) {
                _item.format = null;
            } else {
                _item.format = cursor.getString(cursorIndexOfFormat);
            }
            if (cursor.isNull(cursorIndexOfDuration)) {
                _item.duration = null;
            } else {
                _item.duration = cursor.getString(cursorIndexOfDuration);
            }
            if (cursor.isNull(cursorIndexOfPoster)) {
                _item.poster = null;
            } else {
                _item.poster = cursor.getString(cursorIndexOfPoster);
            }
            if (cursor.isNull(cursorIndexOfThumb)) {
                _item.thumb = null;
            } else {
                _item.thumb = cursor.getString(cursorIndexOfThumb);
            }
            if (cursor.isNull(cursorIndexOfThumbFull)) {
                _item.thumbFull = null;
            } else {
                _item.thumbFull = cursor.getString(cursorIndexOfThumbFull);
            }
            if (cursor.isNull(cursorIndexOfStreamData)) {
                _item.streamData = null;
            } else {
                _item.streamData = cursor.getString(cursorIndexOfStreamData);
            }
            if (cursor.isNull(cursorIndexOfUrl)) {
                _item.url = null;
            } else {
                _item.url = cursor.getString(cursorIndexOfUrl);
            }
            if (cursor.isNull(cursorIndexOfCategories)) {
                _item.categories = null;
            } else {
                _item.categories = cursor.getString(cursorIndexOfCategories);
            }
            if (cursor.isNull(cursorIndexOfTags)) {
                _item.tags = null;
            } else {
                _item.tags = cursor.getString(cursorIndexOfTags);
            }
            if (cursor.isNull(cursorIndexOfBadge1)) {
                _item.badge1 = null;
            } else {
                _item.badge1 = cursor.getString(cursorIndexOfBadge1);
            }
            if (cursor.isNull(cursorIndexOfBadge2)) {
                _item.badge2 = null;
            } else {
                _item.badge2 = cursor.getString(cursorIndexOfBadge2);
            }
            if (cursor.isNull(cursorIndexOfBadge3)) {
                _item.badge3 = null;
            } else {
                _item.badge3 =  cursor.getString(cursorIndexOfBadge3);
            }
            _item.timestamp = cursor.getLong(cursorIndexOfTimestamp);
            _result.add(_item);
        }
        // Each call returns a new list, with rows in the cursor's order, which the query
        // determines.
        return _result;
    }
}
