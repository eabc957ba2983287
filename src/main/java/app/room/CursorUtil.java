/*
 * Finds a column's index in a cursor by passing the cursor and the name to q.x.
 */
package app.room;

import android.database.Cursor;

import androidx.activity.q;

public final class CursorUtil {

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return q.x(cursor, name);
    }
}
