/*
 * Supplies the SQL and the binding for overwriting one mic_post_recent row from an AlbumRecord,
 * keyed by postId. b() sets all twenty data columns and matches on postId. d() binds the first
 * twenty placeholders in the same order as the insert adapter, plus a twenty-first for the WHERE
 * key.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;
import model.AlbumRecord;

public final class TelraLixRecentUpdateAdapter extends c4.d_2 {

    public TelraLixRecentUpdateAdapter(final AppDatabase __db) {
        // Passes 0 where the insert adapter passes 1; the value goes to the base class unchanged.
        super(__db, 0);
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint violation stop this statement and undo its own changes,
        // while earlier statements in the same transaction stay. postId appears in both SET and
        // WHERE, so a record whose label is K overwrites the row with postId K and leaves its
        // postId as K.
        return "UPDATE OR ABORT `mic_post_recent` SET `postId` = ?,`module` = ?,`player` = ?,`title` = ?,`date` = ?,`dateMillis` = ?,`content` = ?,`format` = ?,`duration` = ?,`poster` = ?,`thumb` = ?,`thumbFull` = ?,`streamData` = ?,`url` = ?,`categories` = ?,`tags` = ?,`badge1` = ?,`badge2` = ?,`badge3` = ?,`timestamp` = ? WHERE `postId` = ?";
    }

    @Override
    public final void d(final h4.f_2 statement, final Object item) {
        final AlbumRecord entity = (AlbumRecord) item;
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
        // The numeric fields at positions 6 and 20 have no null branch.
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
        statement.A(20, entity.timestamp);
        // The label is bound a second time, as the WHERE key; when label is null, postId = NULL is
        // never true in SQL, so no row is updated.
        if (entity.label == null) {
            statement.R(21);
        } else {
            statement.o(21, entity.label);
        }
    }
}
