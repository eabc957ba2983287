/*
 * Supplies the insert SQL for post_related and binds one PostRelated per row, with twenty
 * placeholders that match the twenty listed columns.
 */
package app.cache.dao;

import com.valtatec.app.db.AppDatabase;

import app.model2.PostRelated;

public final class PostRelatedInsertAdapter extends c4.d_2 {
    public PostRelatedInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    // SQL run for every inserted row
    @Override
    public final String b() {
        // Unlike the module adapters, postId has no nullif and is bound as given. OR REPLACE makes
        // an insert that conflicts with a stored row's unique key replace that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `post_related` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's fields to the statement's parameters
    @Override
    public final void d(h4.f_2 sqlStatement, Object obj) {
        PostRelated postRelated = (PostRelated) obj;
        // Placeholder 1 is the postId column and takes the text field. The rest follow the column
        // list in order, so placeholder n always matches the nth column.
        String text = postRelated.text;
        // Each string field follows one pattern: null goes through R with its index, and any other
        // value goes through o with its index and value.
        if (text == null) {
            sqlStatement.R(1);
        } else {
            sqlStatement.o(1, text);
        }
        String module = postRelated.module;
        if (module == null) {
            sqlStatement.R(2);
        } else {
            sqlStatement.o(2, module);
        }
        String player = postRelated.player;
        if (player == null) {
            sqlStatement.R(3);
        } else {
            sqlStatement.o(3, player);
        }
        String title = postRelated.title;
        if (title == null) {
            sqlStatement.R(4);
        } else {
            sqlStatement.o(4, title);
        }
        String date = postRelated.date;
        if (date == null) {
            sqlStatement.R(5);
        } else {
            sqlStatement.o(5, date);
        }
        // dateMillis is a primitive long bound at 6, so it has no null branch.
        sqlStatement.A(6, postRelated.dateMillis);
        String content = postRelated.content;
        if (content == null) {
            sqlStatement.R(7);
        } else {
            sqlStatement.o(7, content);
        }
        String format = postRelated.format;
        if (format == null) {
            sqlStatement.R(8);
        } else {
            sqlStatement.o(8, format);
        }
        // duration is a String here and takes the same null branch as the other text fields.
        String duration = postRelated.duration;
        if (duration == null) {
            sqlStatement.R(9);
        } else {
            sqlStatement.o(9, duration);
        }
        String poster = postRelated.poster;
        if (poster == null) {
            sqlStatement.R(10);
        } else {
            sqlStatement.o(10, poster);
        }
        String thumb = postRelated.thumb;
        if (thumb == null) {
            sqlStatement.R(11);
        } else {
            sqlStatement.o(11, thumb);
        }
        String thumbFull = postRelated.thumbFull;
        if (thumbFull == null) {
            sqlStatement.R(12);
        } else {
            sqlStatement.o(12, thumbFull);
        }
        String streamData = postRelated.streamData;
        if (streamData == null) {
            sqlStatement.R(13);
        } else {
            sqlStatement.o(13, streamData);
        }
        String url = postRelated.url;
        if (url == null) {
            sqlStatement.R(14);
        } else {
            sqlStatement.o(14, url);
        }
        String categories = postRelated.categories;
        if (categories == null) {
            sqlStatement.R(15);
        } else {
            sqlStatement.o(15, categories);
        }
        String tags = postRelated.tags;
        if (tags == null) {
            sqlStatement.R(16);
        } else {
            sqlStatement.o(16, tags);
        }
        // The badge fields fill 17 to 19; any change to the column list in b() needs these indexes
        // renumbered to match.
        String badge1 = postRelated.badge1;
        if (badge1 == null) {
            sqlStatement.R(17);
        } else {
            sqlStatement.o(17, badge1);
        }
        String badge2 = postRelated.badge2;
        if (badge2 == null) {
            sqlStatement.R(18);
        } else {
            sqlStatement.o(18, badge2);
        }
        String badge3 = postRelated.badge3;
        if (badge3 == null) {
            sqlStatement.R(19);
        } else {
            sqlStatement.o(19, badge3);
        }
        // timestamp is bound last at 20, so all twenty placeholders are set for every row.
        sqlStatement.A(20, postRelated.timestamp);
    }
}
