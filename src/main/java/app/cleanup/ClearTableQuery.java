package app.cleanup;

import androidx.annotation.NonNull;

import c4.v_2;

import com.valtatec.app.db.AppDatabase;

/**
 * SQL statement for clearing (deleting) all records from the table.
 */
public final class ClearTableQuery extends v_2 {

    /**
     * Constructor for ClearTableQuery.
     *
     * @param __db The AppDatabase instance used to initialize the statement.
     */
    public ClearTableQuery(@NonNull final AppDatabase __db) {
        super(__db);
    }

    /**
     * Prepares and returns the SQL query for deleting all records from the table.
     *
     * @return SQL DELETE query.
     */
    @Override
    @NonNull
    public String b() {
        // No WHERE clause, so every row of dummy_table is deleted; the table and its schema
        // remain.
        return "DELETE FROM dummy_table";
    }
}
