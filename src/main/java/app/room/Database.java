/*
 * Gives the transaction steps readable names. Each calls one inherited p_2 method: b, c, q and g
 * in turn.
 */
package app.room;

import c4.p_2;

/**
 * The Room database base under the names the app.muv DAOs call. AppDatabase reaches these DAOs
 * through room.Database, which extends this class.
 */
public abstract class Database extends p_2 {

    public void assertNotSuspendingTransaction() {
        b();
    }

    public void beginTransaction() {
        c();
    }

    public void setTransactionSuccessful() {
        q();
    }

    public void endTransaction() {
        g();
    }
}
