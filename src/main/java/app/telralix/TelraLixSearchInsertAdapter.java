/*
 * Writes one TagRecord into mic_post_search. b() gives an INSERT OR REPLACE over 20 columns with
 * plain placeholders, and d() fills positions 1 to 20 in that order. Text fields go to R when null
 * and to o otherwise, while dateMillis and timestamp go through A unchecked. There is no id column
 * and no nullif, so which rows are replaced depends only on the table's own unique constraints.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

import model.TagRecord;

public final class TelraLixSearchInsertAdapter extends c4.d_2 {
    public TelraLixSearchInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final void d(h4.f_2 statement, Object obj) {
        // Any object that is not a TagRecord fails this cast with a ClassCastException.
        TagRecord tagRecord = (TagRecord) obj;
        // label is written to the postId column, which both search readers copy back into label.
        String str = tagRecord.label;
        if (str == null) {
            statement.R(1);
        } else {
            statement.o(1, str);
        }
        String str2 = tagRecord.module;
        if (str2 == null) {
            statement.R(2);
        } else {
            statement.o(2, str2);
        }
        String str3 = tagRecord.player;
        if (str3 == null) {
            statement.R(3);
        } else {
            statement.o(3, str3);
        }
        String str4 = tagRecord.title;
        if (str4 == null) {
            statement.R(4);
        } else {
            statement.o(4, str4);
        }
        String str5 = tagRecord.date;
        if (str5 == null) {
            statement.R(5);
        } else {
            statement.o(5, str5);
        }
        // From date onward, each position here is two lower than in TelraLixInsertAdapter, because
        // id and micModuleId are absent; dateMillis is 6 here and 8 there.
        statement.A(6, tagRecord.dateMillis);
        String str6 = tagRecord.content;
        if (str6 == null) {
            statement.R(7);
        } else {
            statement.o(7, str6);
        }
        String str7 = tagRecord.format;
        if (str7 == null) {
            statement.R(8);
        } else {
            statement.o(8, str7);
        }
        String str8 = tagRecord.duration;
        if (str8 == null) {
            statement.R(9);
        } else {
            statement.o(9, str8);
        }
        String str9 = tagRecord.poster;
        if (str9 == null) {
            statement.R(10);
        } else {
            statement.o(10, str9);
        }
        String str10 = tagRecord.thumb;
        if (str10 == null) {
            statement.R(11);
        } else {
            statement.o(11, str10);
        }
        String str11 = tagRecord.thumbFull;
        if (str11 == null) {
            statement.R(12);
        } else {
            statement.o(12, str11);
        }
        String str12 = tagRecord.streamData;
        if (str12 == null) {
            statement.R(13);
        } else {
            statement.o(13, str12);
        }
        String str13 = tagRecord.url;
        if (str13 == null) {
            statement.R(14);
        } else {
            statement.o(14, str13);
        }
        String str14 = tagRecord.categories;
        if (str14 == null) {
            statement.R(15);
        } else {
            statement.o(15, str14);
        }
        String str15 = tagRecord.tags;
        if (str15 == null) {
            statement.R(16);
        } else {
            statement.o(16, str15);
        }
        String str16 = tagRecord.badge1;
        if (str16 == null) {
            statement.R(17);
        } else {
            statement.o(17, str16);
        }
        String str17 = tagRecord.badge2;
        if (str17 == null) {
            statement.R(18);
        } else {
            statement.o(18, str17);
        }
        String str18 = tagRecord.badge3;
        if (str18 == null) {
            statement.R(19);
        } else {
            statement.o(19, str18);
        }
        // timestamp fills the last placeholder; both search queries order by it in ascending
        // order.
        statement.A(20, tagRecord.timestamp);
    }

    /**
     * With OR REPLACE, a clash on a unique constraint replaces the old row instead of raising an
     * error.
     */
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `mic_post_search` (`postId`,`module`,`player`,`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`poster`,`thumb`,`thumbFull`,`streamData`,`url`,`categories`,`tags`,`badge1`,`badge2`,`badge3`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
