/*
 * A PageSource that hands counting and range loading to an inner source built from the same
 * database, query, flags and tables, whose row conversion calls back into convertRows.
 * Invalidation goes both ways: the inner source's callback invalidates this one, and invalidate
 * here invalidates the inner source before the base class.
 */
package roompaging;

import android.database.Cursor;

import java.util.List;

import e4.a_2;
import paging.PageSource;
import room.Database;
import room.RoomSqlQuery;

/**
 * Pages a DAO query with LIMIT/OFFSET, as e4.a_2 does, for the sources the app.posts DAOs build;
 * subclasses turn rows into items in convertRows.
 */
public abstract class LimitOffsetDataSource<T> extends PageSource<Integer, T> {
    private final a_2<T> source;

    public LimitOffsetDataSource(Database db, RoomSqlQuery query, boolean inTransaction,
                                 boolean registerObserverImmediately, String... tables) {
        source = new a_2<T>(db, query, inTransaction, registerObserverImmediately, tables) {
            @Override
            public List<T> d(Cursor cursor) {
                return convertRows(cursor);
            }
        };
        // When the inner source is invalidated, this source invalidates too.
        source.addInvalidatedCallback(this::invalidate);
    }

    public abstract List<T> convertRows(Cursor cursor);

    @Override
    public int countItems() {
        return source.countItems();
    }

    @Override
    public List<T> loadRange(int start, int count) {
        // start and count pass through unchanged: start 40 with count 20 asks the inner source for
        // rows 40 to 59.
        return source.loadRange(start, count);
    }

    @Override
    public void invalidate() {
        // The inner source is invalidated first, then the base class.
        source.invalidate();
        super.invalidate();
    }
}
