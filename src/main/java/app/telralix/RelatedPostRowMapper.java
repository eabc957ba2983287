/*
 * Turns each row of a Cursor into a GenreRecord for the mic_post_related table.
 * RelatedPostDataSourceFactory creates a new one on each a() call, passing its shared statement,
 * its database's __db and the name mic_post_related. d() looks up the twenty column positions by
 * name once, walks the cursor with moveToNext() and copies every column into the field of the same
 * name, except postId, which fills label. The row mapping is the same, field for field, as the one
 * RecentPostDao uses for AlbumRecord.
 */
package app.telralix;

import android.database.Cursor;

import model.GenreRecord;
import c4.p_2;
import c4.r_2;
import e4.a_2;

import java.util.ArrayList;

public final class RelatedPostRowMapper extends a_2<GenreRecord> {
    /**
     * Reads forward from wherever the cursor sits when it is passed in: a cursor still before its
     * first row yields every row, and one with no rows yields an empty list, never null.
     */
    @Override
    public ArrayList<GenreRecord> d(final Cursor _cursor) {
        // Positions are looked up once per call and reused for every row, so the result does not
        // depend on the order of the table's columns.
        final int _cursorIndexOfPostId = androidx.activity.q.x(_cursor, "postId");
        final int _cursorIndexOfModule = androidx.activity.q.x(_cursor, "module");
        final int _cursorIndexOfPlayer = androidx.activity.q.x(_cursor, "player");
        final int _cursorIndexOfTitle = androidx.activity.q.x(_cursor, "title");
        final int _cursorIndexOfDate = androidx.activity.q.x(_cursor, "date");
        final int _cursorIndexOfDateMillis = androidx.activity.q.x(_cursor, "dateMillis");
        final int _cursorIndexOfContent = androidx.activity.q.x(_cursor, "content");
        final int _cursorIndexOfFormat = androidx.activity.q.x(_cursor, "format");
        final int _cursorIndexOfDuration = androidx.activity.q.x(_cursor, "duration");
        final int _cursorIndexOfPoster = androidx.activity.q.x(_cursor, "poster");
        final int _cursorIndexOfThumb = androidx.activity.q.x(_cursor, "thumb");
        final int _cursorIndexOfThumbFull = androidx.activity.q.x(_cursor, "thumbFull");
        final int _cursorIndexOfStreamData = androidx.activity.q.x(_cursor, "streamData");
        final int _cursorIndexOfUrl = androidx.activity.q.x(_cursor, "url");
        final int _cursorIndexOfCategories = androidx.activity.q.x(_cursor, "categories");
        final int _cursorIndexOfTags = androidx.activity.q.x(_cursor, "tags");
        final int _cursorIndexOfBadge1 = androidx.activity.q.x(_cursor, "badge1");
        final int _cursorIndexOfBadge2 = androidx.activity.q.x(_cursor, "badge2");
        final int _cursorIndexOfBadge3 = androidx.activity.q.x(_cursor, "badge3");
        final int _cursorIndexOfTimestamp = androidx.activity.q.x(_cursor, "timestamp");
        // Capacity comes from getCount(), so the list does not regrow while the rows are added;
        // for a cursor of 20 rows it starts with room for 20.
        final ArrayList<GenreRecord> _result = new ArrayList<GenreRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final GenreRecord _item;
            _item = new GenreRecord();
            // The postId column fills label; a SQL null stays a Java null here and in each string
            // column below.
            if (_cursor.isNull(_cursorIndexOfPostId)) {
                _item.label = null;
            } else {
                _item.label = _cursor.getString(_cursorIndexOfPostId);
            }
            if (_cursor.isNull(_cursorIndexOfModule)) {
                _item.module = null;
            } else {
                _item.module = _cursor.getString(_cursorIndexOfModule);
            }
            if (_cursor.isNull(_cursorIndexOfPlayer)) {
                _item.player = null;
            } else {
                _item.player = _cursor.getString(_cursorIndexOfPlayer);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
                _item.title = null;
            } else {
                _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
                _item.date = null;
            } else {
                _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            // dateMillis and timestamp are read as primitive longs with no isNull check, unlike
            // the string columns around them.
            _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            if (_cursor.isNull(_cursorIndexOfContent)) {
                _item.content = null;
            } else {
                _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfFormat)) {
                _item.format = null;
            } else {
                _item.format = _cursor.getString(_cursorIndexOfFormat);
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
                _item.duration = null;
            } else {
                _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            if (_cursor.isNull(_cursorIndexOfPoster)) {
                _item.poster = null;
            } else {
                _item.poster = _cursor.getString(_cursorIndexOfPoster);
            }
            if (_cursor.isNull(_cursorIndexOfThumb)) {
                _item.thumb = null;
            } else {
                _item.thumb = _cursor.getString(_cursorIndexOfThumb);
            }
            if (_cursor.isNull(_cursorIndexOfThumbFull)) {
                _item.thumbFull = null;
            } else {
                _item.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
            }
            if (_cursor.isNull(_cursorIndexOfStreamData)) {
                _item.streamData = null;
            } else {
                _item.streamData = _cursor.getString(_cursorIndexOfStreamData);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
                _item.url = null;
            } else {
                _item.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfCategories)) {
                _item.categories = null;
            } else {
                _item.categories = _cursor.getString(_cursorIndexOfCategories);
            }
            if (_cursor.isNull(_cursorIndexOfTags)) {
                _item.tags = null;
            } else {
                _item.tags = _cursor.getString(_cursorIndexOfTags);
            }
            if (_cursor.isNull(_cursorIndexOfBadge1)) {
                _item.badge1 = null;
            } else {
                _item.badge1 = _cursor.getString(_cursorIndexOfBadge1);
            }
            if (_cursor.isNull(_cursorIndexOfBadge2)) {
                _item.badge2 = null;
            } else {
                _item.badge2 = _cursor.getString(_cursorIndexOfBadge2);
            }
            if (_cursor.isNull(_cursorIndexOfBadge3)) {
                _item.badge3 = null;
            } else {
                _item.badge3 = _cursor.getString(_cursorIndexOfBadge3);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Records are appended in cursor order, so the list keeps whatever order the query
            // produced.
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Forwards the database, the query and the varargs table names to a_2, with false and true
     * passed between them.
     */
    public RelatedPostRowMapper(p_2 database, r_2 sqLiteQuery, String... strArr) {
        super(database, sqLiteQuery, false, true, strArr);
    }
}
