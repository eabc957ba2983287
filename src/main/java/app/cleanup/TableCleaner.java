package app.cleanup;

import c4.p_2;

import com.valtatec.app.db.AppDatabase;

import sqlite.f_2;

/**
 * Implementation of the Clearable interface.
 * Responsible for clearing (deleting) all records from the dummy_table.
 */
public final class TableCleaner implements Clearable {
    public final p_2 database;
    public final ClearTableQuery clearStatement;

    /**
     * Constructor for TableCleaner.
     *
     * @param database The AppDatabase instance used by this cleaner.
     */
    public TableCleaner(AppDatabase database) {
        this.database = database;
        // One statement object is created per cleaner and reused by every clear() call.
        this.clearStatement = new ClearTableQuery(database);
    }

    /**
     * Clears (deletes) all records from the dummy_table.
     * Runs the shared delete statement inside a transaction.
     */
    @Override
    public void clear() {
        database.b();
        f_2 stmt = clearStatement.a();
        database.c();
        try {
            stmt.r();
            database.q();
        } finally {
            database.g();
            clearStatement.c(stmt);
        }
    }
}
