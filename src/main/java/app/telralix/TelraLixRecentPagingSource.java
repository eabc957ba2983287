/*
 * Turns a cursor over mic_post_recent rows into a list of AlbumRecord for paged loading.
 * TelraLixRecentDataSourceFactory.a() builds a new instance on each call with the factory's shared
 * statement and the table name mic_post_recent, which the constructor hands to the base class.
 * d(cursor) maps each remaining row by column name and stores postId in the record's label field.
 */
package app.telralix;

import android.database.Cursor;

import androidx.activity.q;
import model.AlbumRecord;

import java.util.ArrayList;

public final class TelraLixRecentPagingSource extends e4.a_2<AlbumRecord> {

    public TelraLixRecentPagingSource(c4.p_2 db,
            c4.r_2 sqlQuery, String... tables) {
        // The two flags and the table names go to the base class as given; this class adds only
        // the row mapping.
        super(db, sqlQuery, false, true, tables);
    }

    /**
     * The caller supplies the cursor and this method does not close it. Reading starts at the row
     * after the cursor's current position, since each loop pass begins with moveToNext.
     */
    @Override
    public final ArrayList<AlbumRecord> d(final Cursor cursor) {
        // The postId column feeds label, matching the insert and update adapters, which bind label
        // into postId; renaming either side breaks the round trip.
        final int _cursorIndexOfLabel = q.x(cursor, "postId");
        final int _cursorIndexOfModule = q.x(cursor, "module");
        final int _cursorIndexOfPlayer = q.x(cursor, "player");
        final int _cursorIndexOfTitle = q.x(cursor, "title");
        final int _cursorIndexOfDate = q.x(cursor, "date");
        final int _cursorIndexOfDateMillis = q.x(cursor, "dateMillis");
        final int _cursorIndexOfContent = q.x(cursor, "content");
        final int _cursorIndexOfFormat = q.x(cursor, "format");
        final int _cursorIndexOfDuration = q.x(cursor, "duration");
        final int _cursorIndexOfPoster = q.x(cursor, "poster");
        final int _cursorIndexOfThumb = q.x(cursor, "thumb");
        final int _cursorIndexOfThumbFull = q.x(cursor, "thumbFull");
        final int _cursorIndexOfStreamData = q.x(cursor, "streamData");
        final int _cursorIndexOfUrl = q.x(cursor, "url");
        final int _cursorIndexOfCategories = q.x(cursor, "categories");
        final int _cursorIndexOfTags = q.x(cursor, "tags");
        final int _cursorIndexOfBadge1 = q.x(cursor, "badge1");
        final int _cursorIndexOfBadge2 = q.x(cursor, "badge2");
        final int _cursorIndexOfBadge3 = q.x(cursor, "badge3");
        final int _cursorIndexOfTimestamp = q.x(cursor, "timestamp");
        // Capacity uses the cursor's total row count, which sets only the initial size and not the
        // returned length.
        final ArrayList<AlbumRecord> _result = new ArrayList<AlbumRecord>(cursor.getCount());
        while (cursor.moveToNext()) {
            final AlbumRecord _item;
            _item = new AlbumRecord();
            // Every text column is null-checked so that SQL NULL becomes Java null in the record;
            // no id column is read, matching the insert column list, which omits id.
            if (cursor.isNull(_cursorIndexOfLabel)) {
                _item.label = null;
            } else {
                _item.label = cursor.getString(_cursorIndexOfLabel);
            }
            if (cursor.isNull(_cursorIndexOfModule)) {
                _item.module = null;
            } else {
                _item.module = cursor.getString(_cursorIndexOfModule);
            }
            if (cursor.isNull(_cursorIndexOfPlayer)) {
                _item.player = null;
            } else {
                _item.player = cursor.getString(_cursorIndexOfPlayer);
            }
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _item.title = null;
            } else {
                _item.title = cursor.getString(_cursorIndexOfTitle);
            }
            if (cursor.isNull(_cursorIndexOfDate)) {
                _item.date = null;
            } else {
                _item.date = cursor.getString(_cursorIndexOfDate);
            }
            // dateMillis and timestamp are read as long values with no null check, unlike the text
            // fields around them.
            _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            if (cursor.isNull(_cursorIndexOfContent)) {
                _item.content = null;
            } else {
                _item.content = cursor.getString(_cursorIndexOfContent);
            }
            if (cursor.isNull(_cursorIndexOfFormat)) {
                _item.format = null;
            } else {
                _item.format = cursor.getString(_cursorIndexOfFormat);
            }
            if (cursor.isNull(_cursorIndexOfDuration)) {
                _item.duration = null;
            } else {
                _item.duration = cursor.getString(_cursorIndexOfDuration);
            }
            if (cursor.isNull(_cursorIndexOfPoster)) {
                _item.poster = null;
            } else {
                _item.poster = cursor.getString(_cursorIndexOfPoster);
            }
            if (cursor.isNull(_cursorIndexOfThumb)) {
                _item.thumb = null;
            } else {
                _item.thumb = cursor.getString(_cursorIndexOfThumb);
            }
            if (cursor.isNull(_cursorIndexOfThumbFull)) {
                _item.thumbFull = null;
            } else {
                _item.thumbFull = cursor.getString(_cursorIndexOfThumbFull);
            }
            if (cursor.isNull(_cursorIndexOfStreamData)) {
                _item.streamData = null;
            } else {
                _item.streamData = cursor.getString(_cursorIndexOfStreamData);
            }
            if (cursor.isNull(_cursorIndexOfUrl)) {
                _item.url = null;
            } else {
                _item.url = cursor.getString(_cursorIndexOfUrl);
            }
            if (cursor.isNull(_cursorIndexOfCategories)) {
                _item.categories = null;
            } else {
                _item.categories = cursor.getString(_cursorIndexOfCategories);
            }
            if (cursor.isNull(_cursorIndexOfTags)) {
                _item.tags = null;
            } else {
                _item.tags = cursor.getString(_cursorIndexOfTags);
            }
            if (cursor.isNull(_cursorIndexOfBadge1)) {
                _item.badge1 = null;
            } else {
                _item.badge1 = cursor.getString(_cursorIndexOfBadge1);
            }
            if (cursor.isNull(_cursorIndexOfBadge2)) {
                _item.badge2 = null;
            } else {
                _item.badge2 = cursor.getString(_cursorIndexOfBadge2);
            }
            if (cursor.isNull(_cursorIndexOfBadge3)) {
                _item.badge3 = null;
            } else {
                _item.badge3 = cursor.getString(_cursorIndexOfBadge3);
            }
            // timestamp is the last column, bound at position 20 by both adapters.
            _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _result.add(_item);
        }
        // A cursor with no remaining rows yields an empty list, not null.
        return _result;
    }
}
