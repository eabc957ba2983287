/*
 * Maps a MuvRelatedPost onto the twenty placeholders of an INSERT OR REPLACE into
 * muv_post_related. b() supplies the SQL text, and d() binds one entity field per position in the
 * column order listed there; null text fields take R, and the two long-valued fields go through A.
 */
package app.muv.db;

import com.valtatec.app.db.AppDatabase;

import c4.d_2;
import entity.MuvRelatedPost;
import sqlite.f_2;

public final class RelatedPostInsertionAdapter extends d_2 {
    public RelatedPostInsertionAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // Because of OR REPLACE, inserting a post that conflicts with an existing row's unique key
        // deletes that row and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `muv_post_related` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 bind, Object entity) {
        // The cast assumes every entity handed in is a MuvRelatedPost; any other type throws
        // ClassCastException before anything is bound.
        final MuvRelatedPost value = (MuvRelatedPost) entity;
        // Positions are 1-based and follow the column list in b(): postId is 1, dateMillis is 6
        // and timestamp is 20. Reordering either list without the other would put values in the
        // wrong columns.
        if (value.postId == null) {
            bind.R(1);
        } else {
            bind.o(1, value.postId);
        }
        if (value.module == null) {
            bind.R(2);
        } else {
            bind.o(2, value.module);
        }
        if (value.player == null) {
            bind.R(3);
        } else {
            bind.o(3, value.player);
        }
        if (value.title == null) {
            bind.R(4);
        } else {
            bind.o(4, value.title);
        }
        if (value.date == null) {
            bind.R(5);
        } else {
            bind.o(5, value.date);
        }
        // dateMillis here, and timestamp at position 20, are bound with A unconditionally, with no
        // null branch.
        bind.A(6, value.dateMillis);
        if (value.content == null) {
            bind.R(7);
        } else {
            bind.o(7, value.content);
        }
        if (value.format == null) {
            bind.R(8);
        } else {
            bind.o(8, value.format);
        }
        if (value.duration == null) {
            bind.R(9);
        } else {
            bind.o(9, value.duration);
        }
        if (value.poster == null) {
            bind.R(10);
        } else {
            bind.o(10, value.poster);
        }
        if (value.thumb == null) {
            bind.R(11);
        } else {
            bind.o(11, value.thumb);
        }
        if (value.thumbFull == null) {
            bind.R(12);
        } else {
            bind.o(12, value.thumbFull);
        }
        if (value.streamData == null) {
            bind.R(13);
        } else {
            bind.o(13, value.streamData);
        }
        if (value.url == null) {
            bind.R(14);
        } else {
            bind.o(14, value.url);
        }
        if (value.categories == null) {
            bind.R(15);
        } else {
            bind.o(15, value.categories);
        }
        if (value.tags == null) {
            bind.R(16);
        } else {
            bind.o(16, value.tags);
        }
        if (value.badge1 == null) {
            bind.R(17);
        } else {
            bind.o(17, value.badge1);
        }
        if (value.badge2 == null) {
            bind.R(18);
        } else {
            bind.o(18, value.badge2);
        }
        if (value.badge3 == null) {
            bind.R(19);
        } else {
            bind.o(19, value.badge3);
        }
        bind.A(20, value.timestamp);
    }
}
