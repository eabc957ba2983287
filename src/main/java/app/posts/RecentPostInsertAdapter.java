/*
 * Writes one PostRecordB into mav_post_recent, using the INSERT OR REPLACE statement returned by
 * b() and filling its twenty placeholders from the record in d(). Each field goes to the position
 * of its column in that list, postId at 1 through timestamp at 20. A null string field goes
 * through R instead of o, while dateMillis and timestamp always go through A.
 */
package app.posts;

import app.model.PostRecordB;
import com.valtatec.app.db.AppDatabase;
import sqlite.f_2;

public final class RecentPostInsertAdapter extends c4.d_2 {
    /**
     * Casts the Object to PostRecordB, so any other object type fails here with a
     * ClassCastException before any position is reached.
     */
    @Override
    public final void d(final f_2 sqlStatement, final Object o) {
        final PostRecordB postRecordB = (PostRecordB) o;
        final String postId = postRecordB.postId;
        if (postId == null) {
            // Nulls are handled field by field, so a record with only postId set still reaches all
            // twenty positions: R for each null string and A for the two long fields.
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
        // dateMillis has no null branch. It sits at position 6, between date and content.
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
        // timestamp is the twentieth and last value, matching the last ? in b().
        sqlStatement.A(20, postRecordB.timestamp);
    }

    public RecentPostInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    /**
     * INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or primary
     * key and insert this one in its place, rather than fail. The column list and the twenty ?
     * must stay in the same order as the positions used in d().
     */
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `mav_post_recent` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
