/*
 * Updates an existing saved post in muv_post_saved. b() supplies an UPDATE OR ABORT statement that
 * sets all twenty columns, and d() binds one post to its twenty-one placeholders. Positions 1 to
 * 20 follow the SET list in the same order the insert adapter uses, and position 21 feeds the
 * WHERE clause.
 */
package app.muv.db;

import com.valtatec.app.db.AppDatabase;

import dd.SavedPost;

public final class SavedPostUpdateAdapter extends c4.d_2 {
    public SavedPostUpdateAdapter(AppDatabase database) {
        super(database, 0);
    }

    /**
     * Under SQLite's OR ABORT rule, a constraint violation stops this statement and backs out its
     * own changes, while changes from earlier statements in the same transaction are kept.
     */
    @Override
    public String b() {
        return "UPDATE OR ABORT `muv_post_saved` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
    }

    // Binds the new values, then the post id for the WHERE clause.
    @Override
    public void d(h4.f_2 sqlStatement, Object obj) {
        // The cast is unchecked: a non-SavedPost argument throws ClassCastException before any
        // binding.
        SavedPost savedPost = (SavedPost) obj;
        String postId = savedPost.postId;
        // Strings call R(position) when null and o(position, value) otherwise; the pattern repeats
        // for all eighteen string fields.
        if (postId == null) {
            sqlStatement.R(1);
        } else {
            sqlStatement.o(1, postId);
        }
        String module = savedPost.module;
        if (module == null) {
            sqlStatement.R(2);
        } else {
            sqlStatement.o(2, module);
        }
        String player = savedPost.player;
        if (player == null) {
            sqlStatement.R(3);
        } else {
            sqlStatement.o(3, player);
        }
        String title = savedPost.title;
        if (title == null) {
            sqlStatement.R(4);
        } else {
            sqlStatement.o(4, title);
        }
        String date = savedPost.date;
        if (date == null) {
            sqlStatement.R(5);
        } else {
            sqlStatement.o(5, date);
        }
        // dateMillis at position 6 and timestamp at position 20 are longs bound with A() and have
        // no null branch.
        sqlStatement.A(6, savedPost.dateMillis);
        String content = savedPost.content;
        if (content == null) {
            sqlStatement.R(7);
        } else {
            sqlStatement.o(7, content);
        }
        String format = savedPost.format;
        if (format == null) {
            sqlStatement.R(8);
        } else {
            sqlStatement.o(8, format);
        }
        String duration = savedPost.duration;
        if (duration == null) {
            sqlStatement.R(9);
        } else {
            sqlStatement.o(9, duration);
        }
        String poster = savedPost.poster;
        if (poster == null) {
            sqlStatement.R(10);
        } else {
            sqlStatement.o(10, poster);
        }
        String thumb = savedPost.thumb;
        if (thumb == null) {
            sqlStatement.R(11);
        } else {
            sqlStatement.o(11, thumb);
        }
        String thumbFull = savedPost.thumbFull;
        if (thumbFull == null) {
            sqlStatement.R(12);
        } else {
            sqlStatement.o(12, thumbFull);
        }
        String streamData = savedPost.streamData;
        if (streamData == null) {
            sqlStatement.R(13);
        } else {
            sqlStatement.o(13, streamData);
        }
        String url = savedPost.url;
        if (url == null) {
            sqlStatement.R(14);
        } else {
            sqlStatement.o(14, url);
        }
        String categories = savedPost.categories;
        if (categories == null) {
            sqlStatement.R(15);
        } else {
            sqlStatement.o(15, categories);
        }
        String tags = savedPost.tags;
        if (tags == null) {
            sqlStatement.R(16);
        } else {
            sqlStatement.o(16, tags);
        }
        String badge1 = savedPost.badge1;
        if (badge1 == null) {
            sqlStatement.R(17);
        } else {
            sqlStatement.o(17, badge1);
        }
        String badge2 = savedPost.badge2;
        if (badge2 == null) {
            sqlStatement.R(18);
        } else {
            sqlStatement.o(18, badge2);
        }
        String badge3 = savedPost.badge3;
        if (badge3 == null) {
            sqlStatement.R(19);
        } else {
            sqlStatement.o(19, badge3);
        }
        sqlStatement.A(20, savedPost.timestamp);
        // postId is read again for position 21, the WHERE value. The row is found by the post's
        // own id and SET writes that same id back, so the key never changes through this
        // statement. If position 21 holds SQL NULL, `postId` = NULL is never true, so no row is
        // updated.
        String wherePostId = savedPost.postId;
        if (wherePostId == null) {
            sqlStatement.R(21);
        } else {
            sqlStatement.o(21, wherePostId);
        }
    }
}
