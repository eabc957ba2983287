/*
 * Writes one MediaRecord into mic_post. b() gives an INSERT OR REPLACE over 22 columns, and d()
 * fills placeholder positions 1 to 22 in exactly that column order from the record's fields. Each
 * text field is checked for null: a missing value is passed to R with only its position, and a
 * present one is passed to o with the value. The numeric fields id, sortOrder, dateMillis and
 * timestamp go through A with no check. Adding or reordering a column means changing the column
 * list, the placeholder count and every position number in d together.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

import model.MediaRecord;

public final class TelraLixInsertAdapter extends c4.d_2 {
    public TelraLixInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final void d(h4.f_2 statement, Object obj) {
        // Any object that is not a MediaRecord fails this cast with a ClassCastException, so this
        // adapter serves only MediaRecord collections.
        MediaRecord mediaRecord = (MediaRecord) obj;
        // Position 1 feeds the nullif slot in b(). d only reads the record, so an id of 0 stays 0
        // on the Java object after the insert.
        statement.A(1, mediaRecord.id);
        String str = mediaRecord.postId;
        if (str == null) {
            statement.R(2);
        } else {
            statement.o(2, str);
        }
        // sortOrder fills the micModuleId column; TelraLixPagingSource reads it back into
        // sortOrder, and deleting by module matches on this value.
        statement.A(3, mediaRecord.sortOrder);
        String str2 = mediaRecord.module;
        if (str2 == null) {
            statement.R(4);
        } else {
            statement.o(4, str2);
        }
        String str3 = mediaRecord.player;
        if (str3 == null) {
            statement.R(5);
        } else {
            statement.o(5, str3);
        }
        String str4 = mediaRecord.title;
        if (str4 == null) {
            statement.R(6);
        } else {
            statement.o(6, str4);
        }
        String str5 = mediaRecord.date;
        if (str5 == null) {
            statement.R(7);
        } else {
            statement.o(7, str5);
        }
        // dateMillis takes position 8, between date and content, as in the column list; a wrong
        // position here would shift values into the wrong columns.
        statement.A(8, mediaRecord.dateMillis);
        String str6 = mediaRecord.content;
        if (str6 == null) {
            statement.R(9);
        } else {
            statement.o(9, str6);
        }
        String str7 = mediaRecord.format;
        if (str7 == null) {
            statement.R(10);
        } else {
            statement.o(10, str7);
        }
        String str8 = mediaRecord.duration;
        if (str8 == null) {
            statement.R(11);
        } else {
            statement.o(11, str8);
        }
        String str9 = mediaRecord.poster;
        if (str9 == null) {
            statement.R(12);
        } else {
            statement.o(12, str9);
        }
        String str10 = mediaRecord.thumb;
        if (str10 == null) {
            statement.R(13);
        } else {
            statement.o(13, str10);
        }
        String str11 = mediaRecord.thumbFull;
        if (str11 == null) {
            statement.R(14);
        } else {
            statement.o(14, str11);
        }
        String str12 = mediaRecord.streamData;
        if (str12 == null) {
            statement.R(15);
        } else {
            statement.o(15, str12);
        }
        String str13 = mediaRecord.url;
        if (str13 == null) {
            statement.R(16);
        } else {
            statement.o(16, str13);
        }
        String str14 = mediaRecord.categories;
        if (str14 == null) {
            statement.R(17);
        } else {
            statement.o(17, str14);
        }
        String str15 = mediaRecord.tags;
        if (str15 == null) {
            statement.R(18);
        } else {
            statement.o(18, str15);
        }
        String str16 = mediaRecord.badge1;
        if (str16 == null) {
            statement.R(19);
        } else {
            statement.o(19, str16);
        }
        String str17 = mediaRecord.badge2;
        if (str17 == null) {
            statement.R(20);
        } else {
            statement.o(20, str17);
        }
        String str18 = mediaRecord.badge3;
        if (str18 == null) {
            statement.R(21);
        } else {
            statement.o(21, str18);
        }
        // timestamp fills the last of the 22 positions and closes the list that b() declares.
        statement.A(22, mediaRecord.timestamp);
    }

    /**
     * With OR REPLACE, a row that clashes on a unique constraint replaces the old row instead of
     * failing the insert, so saving the same key twice keeps only the newer values.
     */
    @Override
    public final String b() {
        // An id of 0 is bound as NULL so that SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `mic_post` (`id`,`postId`,`micModuleId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
