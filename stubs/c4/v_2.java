// Stand-in for androidx.room.SharedSQLiteStatement (Room 2.x, obfuscated as c4.v_2).
package c4;

import sqlite.SqlStatement;

/** One statement compiled from b() and lent out again while no caller holds it. */
public abstract class v_2 {
    public final p_2 database;
    private h4.f_2 statement;
    private boolean inUse;

    public v_2(p_2 database) {
        this.database = database;
    }

    /** createQuery */
    public abstract String b();

    /** acquire */
    public synchronized h4.f_2 a() {
        if (inUse || statement == null) {
            h4.f_2 compiled = database.d(b());
            if (inUse) {
                return compiled;
            }
            statement = compiled;
        }
        inUse = true;
        return statement;
    }

    /** release */
    public synchronized void c(sqlite.f_2 released) {
        if (released == statement) {
            inUse = false;
        }
    }

    public SqlStatement createStatement() {
        return a();
    }

    public void release(SqlStatement released) {
        c((sqlite.f_2) released);
    }
}
