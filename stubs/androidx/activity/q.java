// Stand-in for androidx.room.util.CursorUtil (Room 2.x), merged by R8 into androidx.activity.q.
package androidx.activity;

import android.database.Cursor;

public final class q {

    /** getColumnIndexOrThrow: also finds a column that the query named in backticks. */
    public static int x(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        // Unlike Room, there is no suffix search for dotted column names on API 25 and lower.
        return index >= 0 ? index : cursor.getColumnIndexOrThrow(name);
    }
}
