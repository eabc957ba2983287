/*
 * Overwrites the muv_post_recent row whose postId matches the given MuvPost2's postId with that
 * post's values. b supplies an UPDATE OR ABORT statement with twenty SET placeholders and one more
 * in the WHERE clause. d fills positions 1 to 20 the same way PostRecentInsertAdapter does, then
 * binds postId again at 21. Because the SET postId and the WHERE postId come from the same field,
 * the matched row keeps its postId. A post whose postId matches no row changes nothing.
 */
package app.muv.db;

import com.valtatec.app.db.AppDatabase;

import c4.d_2;
import sqlite.f_2;
import entity.MuvPost2;

public final class PostRecentUpdateAdapter extends d_2 {
    @Override
    public final void d(f_2 statement, Object item) {
        // Same unchecked cast as in the insert adapter: any item that is not a MuvPost2 throws
        // ClassCastException.
        MuvPost2 post = (MuvPost2) item;
        if (post.postId == null) {
            statement.R(1);
        } else {
            statement.o(1, post.postId);
        }

        if (post.module == null) {
            statement.R(2);
        } else {
            statement.o(2, post.module);
        }

        if (post.player == null) {
            statement.R(3);
        } else {
            statement.o(3, post.player);
        }

        if (post.title == null) {
            statement.R(4);
        } else {
            statement.o(4, post.title);
        }

        if (post.date == null) {
            statement.R(5);
        } else {
            statement.o(5, post.date);
        }

        // Positions 6 and 20 take the two long fields through A, with no null branch.
        statement.A(6, post.dateMillis);
        if (post.content == null) {
            statement.R(7);
        } else {
            statement.o(7, post.content);
        }

        if (post.format == null) {
            statement.R(8);
        } else {
            statement.o(8, post.format);
        }

        if (post.duration == null) {
            statement.R(9);
        } else {
            statement.o(9, post.duration);
        }

        if (post.poster == null) {
            statement.R(10);
        } else {
            statement.o(10, post.poster);
        }

        if (post.thumb == null) {
            statement.R(11);
        } else {
            statement.o(11, post.thumb);
        }

        if (post.thumbFull == null) {
            statement.R(12);
        } else {
            statement.o(12, post.thumbFull);
        }

        if (post.streamData == null) {
            statement.R(13);
        } else {
            statement.o(13, post.streamData);
        }

        if (post.url == null) {
            statement.R(14);
        } else {
            statement.o(14, post.url);
        }

        if (post.categories == null) {
            statement.R(15);
        } else {
            statement.o(15, post.categories);
        }

        if (post.tags == null) {
            statement.R(16);
        } else {
            statement.o(16, post.tags);
        }

        if (post.badge1 == null) {
            statement.R(17);
        } else {
            statement.o(17, post.badge1);
        }

        if (post.badge2 == null) {
            statement.R(18);
        } else {
            statement.o(18, post.badge2);
        }

        if (post.badge3 == null) {
            statement.R(19);
        } else {
            statement.o(19, post.badge3);
        }

        statement.A(20, post.timestamp);
        // postId again for the WHERE clause
        if (post.postId == null) {
            // Position 21 uses the same null test as position 1, so both bindings of postId take
            // the same branch.
            statement.R(21);
        } else {
            statement.o(21, post.postId);
        }

    }

    public PostRecentUpdateAdapter(AppDatabase database) {
        // Passes the database to d_2 together with the value 0, where the insert adapter passes 1.
        super(database, 0);
    }

    @Override
    public final String b() {
        // Under OR ABORT, a constraint violation stops this statement and undoes its changes,
        // while earlier statements in the same transaction stay in effect.
        return "UPDATE OR ABORT `muv_post_recent` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
    }
}
