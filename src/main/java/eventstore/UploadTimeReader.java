/*
 * A cursor function for SqlEventStore.withCursor that turns the first row into a TimeWindow, with
 * now fixed when the reader is built.
 */
package eventstore;

import android.database.Cursor;

import metrics.TimeWindow;

/**
 * Reads the last metrics upload time from the cursor: the window runs from it to now.
 */
public final class UploadTimeReader implements SqlEventStore.Function {
    public final long now;

    public UploadTimeReader(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // The result of moveToNext is not checked, so the query must return at least one row; only
        // column 0 of that row is read.
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), now);
    }
}
