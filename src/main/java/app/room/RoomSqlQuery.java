/*
 * Maps the binding calls to single-letter methods of the inherited r_2: bindLong to A, bindString
 * to o, bindNull to R and release to l. acquire always builds a new instance from the argument
 * count and the SQL.
 */
package app.room;

import c4.r_2;

/**
 * A DAO query with its arguments, under the names the app.muv DAOs call.
 */
public class RoomSqlQuery extends r_2 {

    public RoomSqlQuery(int argCount, String sql) {
        super(argCount, sql);
    }

    public static RoomSqlQuery acquire(int argCount, String sql) {
        return new RoomSqlQuery(argCount, sql);
    }

    public void bindLong(int index, long value) {
        A(index, value);
    }

    public void bindString(int index, String value) {
        o(index, value);
    }

    public void bindNull(int index) {
        R(index);
    }

    public void release() {
        l();
    }
}
