/*
 * Subclass of app.room.RoomSqlQuery; acquire builds a fresh query on every call rather than
 * reusing one.
 */
package room;

/**
 * A DAO query with its arguments, under the name the app.posts DAOs use.
 */
public class RoomSqlQuery extends app.room.RoomSqlQuery {

    public RoomSqlQuery(int argCount, String sql) {
        super(argCount, sql);
    }

    public static RoomSqlQuery acquire(int argCount, String sql) {
        return new RoomSqlQuery(argCount, sql);
    }
}
