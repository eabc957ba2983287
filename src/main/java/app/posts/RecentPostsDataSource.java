/*
 * Maps the rows of a cursor over mav_post_recent into PostRecordB objects, as a subclass of
 * e4.a_2. The constructor forwards the database, the query, two fixed boolean flags and the table
 * names to e4.a_2. d is handed a cursor by its caller and returns the mapped rows without closing
 * that cursor. RecentPostsDataSourceFactory creates instances with the recent-posts query and the
 * single table name mav_post_recent.
 */
package app.posts;

import android.database.Cursor;

import androidx.activity.q;

import app.model.PostRecordB;

import java.util.ArrayList;

public final class RecentPostsDataSource extends e4.a_2<PostRecordB> {
    /**
     * The false and true passed on are literals, the same for every instance. tables is forwarded
     * as given.
     */
    public RecentPostsDataSource(c4.p_2 database, c4.r_2 query, String... tables) {
        super(database, query, false, true, tables);
    }

    // Maps every row of the cursor to a recent post
    @Override
    public final ArrayList d(Cursor cursor) {
        // d never closes the cursor and never moves it to the first row, so the caller keeps
        // ownership. Mapping starts at the row after the cursor's current position, which means a
        // cursor still before its first row yields all of its rows.
        final int _cursorIndexOfPostId = q.x(cursor, "postId");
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
        // getCount counts every row in the cursor, including any before the current position that
        // the loop will not read, so the capacity can be larger than the final size.
        final ArrayList _result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            final PostRecordB _item;
            _item = new PostRecordB();
            // This field-by-field mapping repeats the one in RecentPostDao2's readers: string
            // columns turn NULL into null, while dateMillis and timestamp use getLong alone. A
            // column change must be made in each copy.
            if (cursor.isNull(_cursorIndexOfPostId)) {
                _item.postId = null;
            } else {
                _item.postId = cursor.getString(_cursorIndexOfPostId);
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
            // No isNull check here, unlike the string columns, so the field holds whatever getLong
            // returns for this column.
            final long _tmpDateMillis;
            _tmpDateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            _item.dateMillis = _tmpDateMillis;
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
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _item.timestamp = _tmpTimestamp;
            // Rows are appended in the order the cursor yields them, which keeps the query's ORDER
            // BY.
            _result.add(_item);
        }
        // An empty or exhausted cursor gives an empty list, never null.
        return _result;
    }
}
