/*
 * A single static helper that hands a RoomSqlQuery to Database.query and returns the cursor, which
 * the caller must close.
 */
package app.room;

import android.database.Cursor;

public final class DbUtil {

    /**
     * Runs query on db. The cursor is read whole by the callers before they close it, so it is
     * not copied into memory first.
     */
    public static Cursor query(Database db, RoomSqlQuery query, boolean maybeCopy) {
        return db.query(query);
    }
}
