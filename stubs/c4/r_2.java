// Stand-in for androidx.room.RoomSQLiteQuery (Room 2.x, obfuscated as c4.r_2).
package c4;

import android.database.sqlite.SQLiteProgram;

/** A query string and its arguments, bound by position from 1 when the query runs. */
public class r_2 {
    public final String sql;
    public final Object[] args;

    public r_2(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /** acquire */
    public static r_2 c(int argCount, String sql) {
        return new r_2(argCount, sql);
    }

    public String getSql() {
        return sql;
    }

    public int getArgCount() {
        return args.length - 1;
    }

    /** bindLong */
    public void A(int index, long value) {
        args[index] = value;
    }

    /** bindString */
    public void o(int index, String value) {
        args[index] = value;
    }

    /** bindNull */
    public void R(int index) {
        args[index] = null;
    }

    /** release: queries are not pooled, so there is nothing to hand back. */
    public void l() {
    }

    /** Copies the arguments of another query to the same positions of this one. */
    public void copyArgumentsFrom(r_2 other) {
        System.arraycopy(other.args, 1, args, 1, other.getArgCount());
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i);
            } else if (arg instanceof Long) {
                program.bindLong(i, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(i, (Double) arg);
            } else if (arg instanceof byte[]) {
                program.bindBlob(i, (byte[]) arg);
            } else {
                program.bindString(i, (String) arg);
            }
        }
    }
}
