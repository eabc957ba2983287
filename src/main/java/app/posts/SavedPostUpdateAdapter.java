/*
 * Rewrites an existing mav_post_saved row from a SavedPost. b() gives an UPDATE with 20 SET
 * placeholders plus one in the WHERE clause, and d() binds 21 values by position. Positions 1 to
 * 20 follow the same column order as SavedPostInsertAdapter, and position 21 is the key the row is
 * matched by. The passed Object is cast to SavedPost, so another type throws ClassCastException.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import model.SavedPost;

public final class SavedPostUpdateAdapter extends c4.d_2 {
    /**
     * Both postId bindings read the same field, so the SET always writes back the postId the row
     * was matched by; the row keeps its key and the other 19 columns are overwritten.
     */
    @Override
    public final void d(h4.f_2 supportSQLiteStatement, Object obj) {
        SavedPost savedPost = (SavedPost) obj;
        // Null strings use R for their position and others use o; the pattern repeats for every
        // text column below.
        String postId = savedPost.postId;
        if (postId == null) {
            supportSQLiteStatement.R(1);
        } else {
            supportSQLiteStatement.o(1, postId);
        }
        String module = savedPost.module;
        if (module == null) {
            supportSQLiteStatement.R(2);
        } else {
            supportSQLiteStatement.o(2, module);
        }
        String player = savedPost.player;
        if (player == null) {
            supportSQLiteStatement.R(3);
        } else {
            supportSQLiteStatement.o(3, player);
        }
        String title = savedPost.title;
        if (title == null) {
            supportSQLiteStatement.R(4);
        } else {
            supportSQLiteStatement.o(4, title);
        }
        String date = savedPost.date;
        if (date == null) {
            supportSQLiteStatement.R(5);
        } else {
            supportSQLiteStatement.o(5, date);
        }
        // dateMillis (6) and timestamp (20) are bound with A and have no null branch.
        supportSQLiteStatement.A(6, savedPost.dateMillis);
        String content = savedPost.content;
        if (content == null) {
            supportSQLiteStatement.R(7);
        } else {
            supportSQLiteStatement.o(7, content);
        }
        String format = savedPost.format;
        if (format == null) {
            supportSQLiteStatement.R(8);
        } else {
            supportSQLiteStatement.o(8, format);
        }
        String duration = savedPost.duration;
        if (duration == null) {
            supportSQLiteStatement.R(9);
        } else {
            supportSQLiteStatement.o(9, duration);
        }
        String poster = savedPost.poster;
        if (poster == null) {
            supportSQLiteStatement.R(10);
        } else {
            supportSQLiteStatement.o(10, poster);
        }
        String thumb = savedPost.thumb;
        if (thumb == null) {
            supportSQLiteStatement.R(11);
        } else {
            supportSQLiteStatement.o(11, thumb);
        }
        String thumbFull = savedPost.thumbFull;
        if (thumbFull == null) {
            supportSQLiteStatement.R(12);
        } else {
            supportSQLiteStatement.o(12, thumbFull);
        }
        String streamData = savedPost.streamData;
        if (streamData == null) {
            supportSQLiteStatement.R(13);
        } else {
            supportSQLiteStatement.o(13, streamData);
        }
        String url = savedPost.url;
        if (url == null) {
            supportSQLiteStatement.R(14);
        } else {
            supportSQLiteStatement.o(14, url);
        }
        String categories = savedPost.categories;
        if (categories == null) {
            supportSQLiteStatement.R(15);
        } else {
            supportSQLiteStatement.o(15, categories);
        }
        String tags = savedPost.tags;
        if (tags == null) {
            supportSQLiteStatement.R(16);
        } else {
            supportSQLiteStatement.o(16, tags);
        }
        String badge1 = savedPost.badge1;
        if (badge1 == null) {
            supportSQLiteStatement.R(17);
        } else {
            supportSQLiteStatement.o(17, badge1);
        }
        String badge2 = savedPost.badge2;
        if (badge2 == null) {
            supportSQLiteStatement.R(18);
        } else {
            supportSQLiteStatement.o(18, badge2);
        }
        String badge3 = savedPost.badge3;
        if (badge3 == null) {
            supportSQLiteStatement.R(19);
        } else {
            supportSQLiteStatement.o(19, badge3);
        }
        supportSQLiteStatement.A(20, savedPost.timestamp);
        // Parameter 21 is the postId of the WHERE clause.
        String keyPostId = savedPost.postId;
        // Same null branch as position 1, since both come from savedPost.postId.
        if (keyPostId == null) {
            supportSQLiteStatement.R(21);
        } else {
            supportSQLiteStatement.o(21, keyPostId);
        }
    }

    /**
     * Passes 0 to c4.d_2 where the insert adapter passes 1.
     */
    public SavedPostUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    /**
     * OR ABORT makes a constraint violation fail this statement and undo its changes. A postId
     * with no matching row updates nothing, and that is not an error at the SQL level.
     */
    @Override
    public final String b() {
        return "UPDATE OR ABORT `mav_post_saved` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
    }
}
