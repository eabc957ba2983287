// Stand-in for androidx.room.EntityInsertionAdapter and EntityDeletionOrUpdateAdapter (Room 2.x, obfuscated as c4.d_2).
package c4;

/**
 * Writes entities with the statement of b(); d(statement, entity) binds one entity. Insert
 * adapters (kind 1) use g/h/i/j, delete and update adapters (kind 0) use e/f.
 */
public abstract class d_2 extends v_2 {
    public final int kind;

    public d_2(p_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    /** bind */
    public void d(sqlite.f_2 statement, Object entity) {
    }

    /** bind, for the adapters that take the statement under its h4 name */
    public void d(h4.f_2 statement, Object entity) {
        // Forwards to the other overload, whose body is empty here, so nothing is bound unless a
        // subclass overrides d; in Room, bind is abstract.
        d((sqlite.f_2) statement, entity);
    }

    /** insert */
    public final void g(Object entity) {
        h(entity);
    }

    /** insertAndReturnId */
    public final long h(Object entity) {
        h4.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.executeInsert();
        } finally {
            c(statement);
        }
    }

    public final long insertAndReturnId(Object entity) {
        return h(entity);
    }

    /** insertAndReturnIdsArray */
    public final long[] i(java.util.Collection<?> entities) {
        long[] ids = new long[entities.size()];
        h4.f_2 statement = a();
        try {
            int index = 0;
            for (Object entity : entities) {
                d(statement, entity);
                ids[index++] = statement.executeInsert();
            }
            return ids;
        } finally {
            c(statement);
        }
    }

    /** insertAndReturnIdsList */
    public final tf.a_2 j(java.util.Collection<?> entities) {
        tf.a_2 ids = new tf.a_2(entities.size());
        h4.f_2 statement = a();
        try {
            for (Object entity : entities) {
                d(statement, entity);
                ids.add(statement.executeInsert());
            }
            return ids;
        } finally {
            c(statement);
        }
    }

    /** handle: the number of rows deleted or updated */
    public final int e(Object entity) {
        h4.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            c(statement);
        }
    }

    public final int handle(Object entity) {
        return e(entity);
    }

    /** handleMultiple */
    public final int f(Iterable<?> entities) {
        int total = 0;
        h4.f_2 statement = a();
        try {
            for (Object entity : entities) {
                d(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            c(statement);
        }
    }

    public final int handleMultiple(Iterable<?> entities) {
        return f(entities);
    }
}
