/*
 * Writes PostRecord objects into mav_post with INSERT OR REPLACE, one bound statement per record.
 * bind fills 22 parameters in the same order as the column list. Null text fields are sent as SQL
 * NULL, and the id, module id and two time values are sent as longs. The column set matches what
 * PostCursorConverter reads back.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import app.model.PostRecord;
import room.EntityAdapter;
import sqlite.SqlStatement;

public final class PostInsertionAdapter extends EntityAdapter {
    public PostInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String createQuery() {
        // The first value passes through nullif, so a record whose id is 0 reaches the table with
        // a NULL id instead of 0. A row that clashes with an existing one on a unique key replaces
        // it. Placeholder positions follow the column list: position 8 is dateMillis and position
        // 22 is timestamp.
        return "INSERT OR REPLACE INTO `mav_post` (`id`,`postId`,`mavModuleId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement sqlStatement, Object obj) {
        // Only PostRecord instances may reach this adapter; any other type throws
        // ClassCastException here.
        PostRecord post = (PostRecord) obj;
        // The raw id is bound even when it is 0, which the nullif in the query turns into NULL.
        sqlStatement.bindLong(1, post.id);
        // Every nullable text field goes through the same check, choosing bindNull over bindString
        // so a null field is written as SQL NULL.
        if (post.postId == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, post.postId);
        }
        // mavModuleId, an int widened to long, is the value DeletePostsByModuleStatement later
        // matches.
        sqlStatement.bindLong(3, post.mavModuleId);
        if (post.module == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, post.module);
        }
        if (post.player == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, post.player);
        }
        if (post.title == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, post.title);
        }
        if (post.date == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, post.date);
        }
        // dateMillis has no null branch and is bound as a number at position 8, next to the date
        // text at position 7.
        sqlStatement.bindLong(8, post.dateMillis);
        if (post.content == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, post.content);
        }
        if (post.format == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, post.format);
        }
        if (post.duration == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, post.duration);
        }
        if (post.poster == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindString(12, post.poster);
        }
        if (post.thumb == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindString(13, post.thumb);
        }
        if (post.thumbFull == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, post.thumbFull);
        }
        if (post.streamData == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, post.streamData);
        }
        if (post.url == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, post.url);
        }
        if (post.categories == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindString(17, post.categories);
        }
        if (post.tags == null) {
            sqlStatement.bindNull(18);
        } else {
            sqlStatement.bindString(18, post.tags);
        }
        if (post.badge1 == null) {
            sqlStatement.bindNull(19);
        } else {
            sqlStatement.bindString(19, post.badge1);
        }
        if (post.badge2 == null) {
            sqlStatement.bindNull(20);
        } else {
            sqlStatement.bindString(20, post.badge2);
        }
        if (post.badge3 == null) {
            sqlStatement.bindNull(21);
        } else {
            sqlStatement.bindString(21, post.badge3);
        }
        // Position 22 closes the list. Adding or reordering a column means renumbering these binds
        // and the query's column list together.
        sqlStatement.bindLong(22, post.timestamp);
    }
}
