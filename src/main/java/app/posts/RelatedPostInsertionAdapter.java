/*
 * Supplies the INSERT OR REPLACE statement for mav_post_related and binds a related post's twenty
 * fields to it. b returns the SQL, and d fills its placeholders from one item in the same order as
 * the column list.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

public final class RelatedPostInsertionAdapter extends c4.d_2 {
    public RelatedPostInsertionAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // OR REPLACE makes a row whose key clashes with an existing one replace it instead of
        // failing. Which columns form that key is set by the table, not here. The twenty ? follow
        // the column list, so postId is 1, dateMillis 6 and timestamp 20.
        return "INSERT OR REPLACE INTO `mav_post_related` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the post's columns to the insert statement
    @Override
    public final void d(h4.f_2 statement, Object item) {
        // item must be a model.RelatedPost (PostRecordC rows included); anything else throws here.
        model.RelatedPost entity = (model.RelatedPost) item;
        // Each nullable string goes through R when null and through o otherwise, at the index of
        // its column in the SQL from b.
        if (entity.postId == null) {
            statement.R(1);
        } else {
            statement.o(1, entity.postId);
        }
        if (entity.module == null) {
            statement.R(2);
        } else {
            statement.o(2, entity.module);
        }
        if (entity.player == null) {
            statement.R(3);
        } else {
            statement.o(3, entity.player);
        }
        if (entity.title == null) {
            statement.R(4);
        } else {
            statement.o(4, entity.title);
        }
        if (entity.date == null) {
            statement.R(5);
        } else {
            statement.o(5, entity.date);
        }
        // dateMillis at 6 and timestamp at 20 go through A with no null check. Adding or removing
        // a column in b shifts every index after it, so the SQL and these calls must change
        // together.
        statement.A(6, entity.dateMillis);
        if (entity.content == null) {
            statement.R(7);
        } else {
            statement.o(7, entity.content);
        }
        if (entity.format == null) {
            statement.R(8);
        } else {
            statement.o(8, entity.format);
        }
        if (entity.duration == null) {
            statement.R(9);
        } else {
            statement.o(9, entity.duration);
        }
        if (entity.poster == null) {
            statement.R(10);
        } else {
            statement.o(10, entity.poster);
        }
        if (entity.thumb == null) {
            statement.R(11);
        } else {
            statement.o(11, entity.thumb);
        }
        if (entity.thumbFull == null) {
            statement.R(12);
        } else {
            statement.o(12, entity.thumbFull);
        }
        if (entity.streamData == null) {
            statement.R(13);
        } else {
            statement.o(13, entity.streamData);
        }
        if (entity.url == null) {
            statement.R(14);
        } else {
            statement.o(14, entity.url);
        }
        if (entity.categories == null) {
            statement.R(15);
        } else {
            statement.o(15, entity.categories);
        }
        if (entity.tags == null) {
            statement.R(16);
        } else {
            statement.o(16, entity.tags);
        }
        if (entity.badge1 == null) {
            statement.R(17);
        } else {
            statement.o(17, entity.badge1);
        }
        if (entity.badge2 == null) {
            statement.R(18);
        } else {
            statement.o(18, entity.badge2);
        }
        if (entity.badge3 == null) {
            statement.R(19);
        } else {
            statement.o(19, entity.badge3);
        }
        // Index 20 is the last placeholder, so after this call each of the twenty has had exactly
        // one call.
        statement.A(20, entity.timestamp);
    }
}
