// Stand-in for the obfuscated androidx.sqlite FrameworkSQLiteDatabase (i4.c_2, androidx.sqlite 2.x).
package i4;

import android.database.sqlite.SQLiteDatabase;

/** The open database file, as Room hands it to its callbacks. */
public class c_2 {
    public final SQLiteDatabase a;

    public c_2(SQLiteDatabase database) {
        this.a = database;
    }
}
