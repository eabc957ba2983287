/*
 * Updates the mav_post_recent row whose postId equals the record's postId, overwriting all twenty
 * columns from one PostRecordB with the UPDATE OR ABORT statement from b(). d() fills positions 1
 * to 20 in SET order, as the insert adapter does, and then puts postId again at position 21 for
 * the WHERE clause.
 */
package app.posts;

import app.model.PostRecordB;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;

public final class RecentPostUpdateAdapter extends c4.d_2 {
    @Override
    public final void d(final f_2 sqlStatement, final Object o) {
        // Casts to PostRecordB, so any other object type throws ClassCastException before any
        // position is reached.
        final PostRecordB postRecordB = (PostRecordB) o;
        final String postId = postRecordB.postId;
        if (postId == null) {
            sqlStatement.R(1);
        } else {
            sqlStatement.o(1, postId);
        }
        final String module = postRecordB.module;
        if (module == null) {
            sqlStatement.R(2);
        } else {
            sqlStatement.o(2, module);
        }
        final String player = postRecordB.player;
        if (player == null) {
            sqlStatement.R(3);
        } else {
            sqlStatement.o(3, player);
        }
        final String title = postRecordB.title;
        if (title == null) {
            sqlStatement.R(4);
        } else {
            sqlStatement.o(4, title);
        }
        final String date = postRecordB.date;
        if (date == null) {
            sqlStatement.R(5);
        } else {
            sqlStatement.o(5, date);
        }
        // dateMillis has no null branch and goes to position 6 through A.
        sqlStatement.A(6, postRecordB.dateMillis);
        final String content = postRecordB.content;
        if (content == null) {
            sqlStatement.R(7);
        } else {
            sqlStatement.o(7, content);
        }
        final String format = postRecordB.format;
        if (format == null) {
            sqlStatement.R(8);
        } else {
            sqlStatement.o(8, format);
        }
        final String duration = postRecordB.duration;
        if (duration == null) {
            sqlStatement.R(9);
        } else {
            sqlStatement.o(9, duration);
        }
        final String poster = postRecordB.poster;
        if (poster == null) {
            sqlStatement.R(10);
        } else {
            sqlStatement.o(10, poster);
        }
        final String thumb = postRecordB.thumb;
        if (thumb == null) {
            sqlStatement.R(11);
        } else {
            sqlStatement.o(11, thumb);
        }
        final String thumbFull = postRecordB.thumbFull;
        if (thumbFull == null) {
            sqlStatement.R(12);
        } else {
            sqlStatement.o(12, thumbFull);
        }
        final String streamData = postRecordB.streamData;
        if (streamData == null) {
            sqlStatement.R(13);
        } else {
            sqlStatement.o(13, streamData);
        }
        final String url = postRecordB.url;
        if (url == null) {
            sqlStatement.R(14);
        } else {
            sqlStatement.o(14, url);
        }
        final String categories = postRecordB.categories;
        if (categories == null) {
            sqlStatement.R(15);
        } else {
            sqlStatement.o(15, categories);
        }
        final String tags = postRecordB.tags;
        if (tags == null) {
            sqlStatement.R(16);
        } else {
            sqlStatement.o(16, tags);
        }
        final String badge1 = postRecordB.badge1;
        if (badge1 == null) {
            sqlStatement.R(17);
        } else {
            sqlStatement.o(17, badge1);
        }
        final String badge2 = postRecordB.badge2;
        if (badge2 == null) {
            sqlStatement.R(18);
        } else {
            sqlStatement.o(18, badge2);
        }
        final String badge3 = postRecordB.badge3;
        if (badge3 == null) {
            sqlStatement.R(19);
        } else {
            sqlStatement.o(19, badge3);
        }
        // Position 20 is timestamp, the last SET column; the WHERE value follows it.
        sqlStatement.A(20, postRecordB.timestamp);
        // postId is read a second time for the WHERE clause, so SET postId writes the same value
        // the row is matched by and the key does not change. A null postId goes through R, and
        // since postId = NULL is never true in SQL, no row is updated.
        final String postId2 = postRecordB.postId;
        if (postId2 == null) {
            sqlStatement.R(21);
        } else {
            sqlStatement.o(21, postId2);
        }
    }

    public RecentPostUpdateAdapter(final AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    /**
     * OR ABORT means a constraint violation stops this statement and backs out what it changed,
     * while earlier statements in the same transaction keep their changes. Placeholders 1 to 20
     * follow the SET list and 21 is the WHERE value, so d() must keep that order.
     */
    @Override
    public final String b() {
        return "UPDATE OR ABORT `mav_post_recent` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
    }
}
