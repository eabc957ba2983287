/*
 * Writes one RelatedPost as a row of mub_post_related: b gives the INSERT OR REPLACE text with
 * twenty ? positions, and d fills those positions from the object's fields in column order. Under
 * INSERT OR REPLACE, SQLite removes an existing row that clashes on a unique key and inserts the
 * new one instead of failing.
 */
package app.savedposts;

import com.valtatec.app.db.AppDatabase;
import entity.RelatedPost;

@SuppressWarnings("unchecked")
public final class RelatedPostInsertAdapter extends c4.d_2 {
    public RelatedPostInsertAdapter(final AppDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `mub_post_related` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(final h4.f_2 statement, final Object item) {
        // The item is cast to entity.RelatedPost, so anything else passed in throws
        // ClassCastException before any position is filled.
        final RelatedPost value = (RelatedPost) item;
        // Positions follow the column list in b, so position n is the n-th column. A column added
        // to the SQL needs its own number here, and every later position has to shift. Each of the
        // 18 nullable fields takes R when null and o otherwise.
        if (value.postId == null) {
            statement.R(1);
        } else {
            statement.o(1, value.postId);
        }
        if (value.module == null) {
            statement.R(2);
        } else {
            statement.o(2, value.module);
        }
        if (value.player == null) {
            statement.R(3);
        } else {
            statement.o(3, value.player);
        }
        if (value.title == null) {
            statement.R(4);
        } else {
            statement.o(4, value.title);
        }
        if (value.date == null) {
            statement.R(5);
        } else {
            statement.o(5, value.date);
        }
        // dateMillis at position 6 and timestamp at position 20 go through A with no null branch.
        statement.A(6, value.dateMillis);
        if (value.content == null) {
            statement.R(7);
        } else {
            statement.o(7, value.content);
        }
        if (value.format == null) {
            statement.R(8);
        } else {
            statement.o(8, value.format);
        }
        if (value.duration == null) {
            statement.R(9);
        } else {
            statement.o(9, value.duration);
        }
        if (value.poster == null) {
            statement.R(10);
        } else {
            statement.o(10, value.poster);
        }
        if (value.thumb == null) {
            statement.R(11);
        } else {
            statement.o(11, value.thumb);
        }
        if (value.thumbFull == null) {
            statement.R(12);
        } else {
            statement.o(12, value.thumbFull);
        }
        if (value.streamData == null) {
            statement.R(13);
        } else {
            statement.o(13, value.streamData);
        }
        if (value.url == null) {
            statement.R(14);
        } else {
            statement.o(14, value.url);
        }
        if (value.categories == null) {
            statement.R(15);
        } else {
            statement.o(15, value.categories);
        }
        if (value.tags == null) {
            statement.R(16);
        } else {
            statement.o(16, value.tags);
        }
        if (value.badge1 == null) {
            statement.R(17);
        } else {
            statement.o(17, value.badge1);
        }
        if (value.badge2 == null) {
            statement.R(18);
        } else {
            statement.o(18, value.badge2);
        }
        if (value.badge3 == null) {
            statement.R(19);
        } else {
            statement.o(19, value.badge3);
        }
        statement.A(20, value.timestamp);
    }
}
