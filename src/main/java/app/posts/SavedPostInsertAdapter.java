/*
 * Writes a SavedPost into mav_post_saved. b() gives an INSERT OR REPLACE statement with 20
 * placeholders, and d() binds one object's fields to them by position. The column list in b() and
 * the numbers in d() must stay in the same order, with postId first and timestamp last. The object
 * arrives as Object and is cast to SavedPost, so any other type throws ClassCastException.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import model.SavedPost;

public final class SavedPostInsertAdapter extends c4.d_2 {
    @Override
    public final void d(h4.f_2 supportSQLiteStatement, Object obj) {
        SavedPost savedPost = (SavedPost) obj;
        String postId = savedPost.postId;
        // Each String field that is null takes the R branch for its position; a non-null one is
        // bound with o.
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
        // dateMillis and timestamp are bound with A and have no null branch.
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
    }

    /**
     * Passes the database and 1 to c4.d_2; SavedPostUpdateAdapter passes 0 instead.
     */
    public SavedPostInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    /**
     * With OR REPLACE, a new row that conflicts with an existing one on a unique or primary key is
     * written in its place rather than failing the insert.
     */
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `mav_post_saved` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
