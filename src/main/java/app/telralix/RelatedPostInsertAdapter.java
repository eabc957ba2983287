/*
 * Binds a GenreRecord's fields to the twenty placeholders of an INSERT OR REPLACE into
 * mic_post_related, in the column order written in b(). d() fills position 1 from label, which is
 * the postId column, through position 20 from timestamp. Each null string field goes to R() and
 * each non-null one to o(), while the two long fields always go to A().
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

import model.GenreRecord;
import c4.d_2;
import sqlite.f_2;

public final class RelatedPostInsertAdapter extends d_2 {
    public RelatedPostInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    /**
     * The cast throws ClassCastException for any entity that is not a GenreRecord, before a single
     * position is bound.
     */
    @Override
    public void d(final f_2 _statement, final Object entity) {
        final GenreRecord _entity = (GenreRecord) entity;
        // label is bound to position 1, the postId column in b()'s list, so the record's label
        // becomes the row's postId.
        if (_entity.label == null) {
            _statement.R(1);
        } else {
            _statement.o(1, _entity.label);
        }
        if (_entity.module == null) {
            _statement.R(2);
        } else {
            _statement.o(2, _entity.module);
        }
        if (_entity.player == null) {
            _statement.R(3);
        } else {
            _statement.o(3, _entity.player);
        }
        if (_entity.title == null) {
            _statement.R(4);
        } else {
            _statement.o(4, _entity.title);
        }
        if (_entity.date == null) {
            _statement.R(5);
        } else {
            _statement.o(5, _entity.date);
        }
        // dateMillis at position 6 and timestamp at position 20 are primitive longs, so they have
        // no null branch.
        _statement.A(6, _entity.dateMillis);
        if (_entity.content == null) {
            _statement.R(7);
        } else {
            _statement.o(7, _entity.content);
        }
        if (_entity.format == null) {
            _statement.R(8);
        } else {
            _statement.o(8, _entity.format);
        }
        if (_entity.duration == null) {
            _statement.R(9);
        } else {
            _statement.o(9, _entity.duration);
        }
        if (_entity.poster == null) {
            _statement.R(10);
        } else {
            _statement.o(10, _entity.poster);
        }
        if (_entity.thumb == null) {
            _statement.R(11);
        } else {
            _statement.o(11, _entity.thumb);
        }
        if (_entity.thumbFull == null) {
            _statement.R(12);
        } else {
            _statement.o(12, _entity.thumbFull);
        }
        if (_entity.streamData == null) {
            _statement.R(13);
        } else {
            _statement.o(13, _entity.streamData);
        }
        if (_entity.url == null) {
            _statement.R(14);
        } else {
            _statement.o(14, _entity.url);
        }
        if (_entity.categories == null) {
            _statement.R(15);
        } else {
            _statement.o(15, _entity.categories);
        }
        if (_entity.tags == null) {
            _statement.R(16);
        } else {
            _statement.o(16, _entity.tags);
        }
        if (_entity.badge1 == null) {
            _statement.R(17);
        } else {
            _statement.o(17, _entity.badge1);
        }
        if (_entity.badge2 == null) {
            _statement.R(18);
        } else {
            _statement.o(18, _entity.badge2);
        }
        if (_entity.badge3 == null) {
            _statement.R(19);
        } else {
            _statement.o(19, _entity.badge3);
        }
        _statement.A(20, _entity.timestamp);
    }

    @Override
    public String b() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing. The column list order must stay in step with the
        // positions bound in d(), or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `mic_post_related` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
