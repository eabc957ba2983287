// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (androidx.sqlite 2.x, obfuscated as sqlite.f_2).
package sqlite;

import android.database.sqlite.SQLiteStatement;

import c4.p_2;

public class f_2 extends SqlStatement {

    public f_2(p_2 database, SQLiteStatement statement, String table) {
        super(database, statement, table);
    }

    /** bindLong */
    public void A(int index, long value) {
        bindLong(index, value);
    }

    /** bindString */
    public void o(int index, String value) {
        bindString(index, value);
    }

    /** bindNull */
    public void R(int index) {
        bindNull(index);
    }

    /** executeUpdateDelete */
    public int r() {
        return executeUpdateDelete();
    }
}
