// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (androidx.sqlite 2.x), under the names the DAOs call.
package sqlite;

import android.database.sqlite.SQLiteStatement;

import c4.p_2;

/**
 * A compiled statement of a c4.p_2 database. Each write tells the database which table it
 * touched, so the database can invalidate the paged queries that read it.
 */
public class SqlStatement {
    public final p_2 database;
    public final SQLiteStatement statement;
    public final String table;

    public SqlStatement(p_2 database, SQLiteStatement statement, String table) {
        this.database = database;
        this.statement = statement;
        this.table = table;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public int executeUpdateDelete() {
        int count = statement.executeUpdateDelete();
        // Unlike SupportSQLiteStatement, which only runs the statement, each write here also
        // reports its table to the database.
        database.onTableWritten(table);
        return count;
    }

    public long executeInsert() {
        long id = statement.executeInsert();
        database.onTableWritten(table);
        return id;
    }
}
