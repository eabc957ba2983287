/*
 * Writes SavedPost objects into muv_post_saved. b() supplies an INSERT OR REPLACE statement with
 * twenty placeholders, and d() fills those placeholders from one post's fields. The position
 * numbers in d() must stay in step with the column list in b(), so adding or reordering a column
 * means changing both.
 */
package app.muv.db;

import com.valtatec.app.db.AppDatabase;

import dd.SavedPost;

public final class SavedPostInsertAdapter extends c4.d_2 {
    public SavedPostInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    /**
     * Under SQLite's OR REPLACE rule, a new row that breaks a uniqueness constraint replaces the
     * conflicting row instead of failing the insert.
     */
    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `muv_post_saved` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the post's fields to the insert statement in column order.
    @Override
    public void d(h4.f_2 sqlStatement, Object obj) {
        // The cast is unchecked: any object that is not a SavedPost throws ClassCastException
        // here, before anything is bound.
        SavedPost savedPost = (SavedPost) obj;
        String postId = savedPost.postId;
        // Each of the eighteen string fields calls R(position) when it is null and o(position,
        // value) otherwise, so a null field never reaches o().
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
        // Position 6 holds dateMillis, a long bound with A() and no null branch; that is why
        // content, the next column, is at position 7.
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
        // timestamp fills the last of the twenty positions. Eighteen strings plus dateMillis and
        // timestamp match the twenty columns named in b().
        sqlStatement.A(20, savedPost.timestamp);
    }
}
