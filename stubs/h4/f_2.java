// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (androidx.sqlite 2.x, obfuscated as h4.f_2).
package h4;

import android.database.sqlite.SQLiteStatement;

import c4.p_2;

/** The same statement under its second name; the database hands out this one, so both names take it. */
public class f_2 extends sqlite.f_2 {

    public f_2(p_2 database, SQLiteStatement statement, String table) {
        super(database, statement, table);
    }
}
