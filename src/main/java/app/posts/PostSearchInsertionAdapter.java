/*
 * Writes SearchPostRecord objects into mav_post_search with INSERT OR REPLACE, binding 20
 * parameters per record in column order. Null text fields become SQL NULL, and dateMillis and
 * timestamp are bound as longs. There is no id column and no nullif, so every value is stored as
 * bound. The layout matches what PostSearchCursorConverter reads back.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import app.model.SearchPostRecord;
import room.EntityAdapter;
import sqlite.SqlStatement;

public final class PostSearchInsertionAdapter extends EntityAdapter {
    public PostSearchInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String createQuery() {
        // Placeholders line up with the column list: position 1 is postId, 6 is dateMillis and 20
        // is timestamp. A new row that clashes with an existing one on a unique key replaces it.
        return "INSERT OR REPLACE INTO `mav_post_search` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement sqlStatement, Object obj) {
        // Only SearchPostRecord instances may be passed; any other type throws ClassCastException
        // at this cast.
        SearchPostRecord searchPost = (SearchPostRecord) obj;
        // postId at position 1 is nullable text, unlike the numeric id that leads the mav_post
        // insert.
        if (searchPost.postId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, searchPost.postId);
        }
        // Each text field picks bindNull or bindString, so a null value is written as SQL NULL
        // rather than skipped.
        if (searchPost.module == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, searchPost.module);
        }
        if (searchPost.player == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, searchPost.player);
        }
        if (searchPost.title == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, searchPost.title);
        }
        if (searchPost.date == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, searchPost.date);
        }
        // dateMillis is a primitive and is always bound with bindLong.
        sqlStatement.bindLong(6, searchPost.dateMillis);
        if (searchPost.content == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, searchPost.content);
        }
        if (searchPost.format == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, searchPost.format);
        }
        if (searchPost.duration == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, searchPost.duration);
        }
        if (searchPost.poster == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, searchPost.poster);
        }
        if (searchPost.thumb == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, searchPost.thumb);
        }
        if (searchPost.thumbFull == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindString(12, searchPost.thumbFull);
        }
        if (searchPost.streamData == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindString(13, searchPost.streamData);
        }
        if (searchPost.url == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, searchPost.url);
        }
        if (searchPost.categories == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, searchPost.categories);
        }
        if (searchPost.tags == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, searchPost.tags);
        }
        if (searchPost.badge1 == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindString(17, searchPost.badge1);
        }
        if (searchPost.badge2 == null) {
            sqlStatement.bindNull(18);
        } else {
            sqlStatement.bindString(18, searchPost.badge2);
        }
        if (searchPost.badge3 == null) {
            sqlStatement.bindNull(19);
        } else {
            sqlStatement.bindString(19, searchPost.badge3);
        }
        // Position 20 is the last. Changing the columns means renumbering these binds and the
        // query's column list together.
        sqlStatement.bindLong(20, searchPost.timestamp);
    }
}
