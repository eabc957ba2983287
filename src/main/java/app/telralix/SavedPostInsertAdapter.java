/*
 * Writes PlaylistRecord objects into mic_post_saved. b() supplies the INSERT OR REPLACE text with
 * twenty placeholders, and d() fills them from one record in the same column order.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

import model.PlaylistRecord;

public final class SavedPostInsertAdapter extends c4.d_2 {
    public SavedPostInsertAdapter(final AppDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String b() {
        // With OR REPLACE, a uniqueness conflict deletes the clashing row and writes the new one,
        // so saving a key that is already stored overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `mic_post_saved` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(final h4.f_2 statement,
            final Object item) {
        // Any item that is not a PlaylistRecord makes this cast throw ClassCastException before
        // anything is bound; a null item passes the cast and fails on the first field read.
        final PlaylistRecord entity = (PlaylistRecord) item;
        // Placeholder numbers start at 1 and follow the column list in b(): label fills postId at
        // 1, and each null text field goes to R instead of o.
        if (entity.label == null) {
            statement.R(1);
        } else {
            statement.o(1, entity.label);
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
        // dateMillis is bound with A() at 6 without a null check, as timestamp is at 20.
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
        // Twenty is the last placeholder; adding a column means extending the SQL and this binding
        // together so the indexes stay aligned.
        statement.A(20, entity.timestamp);
    }
}
