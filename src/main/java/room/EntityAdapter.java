/*
 * Maps the inherited b and d hooks onto readable abstract methods: b returns createQuery(), and d
 * hands its statement and entity to bind.
 */
package room;

import c4.d_2;
import c4.p_2;

import sqlite.SqlStatement;

/**
 * Writes entities with the statement of createQuery(); bind(statement, entity) binds one.
 */
public abstract class EntityAdapter extends d_2 {

    public EntityAdapter(p_2 database, int kind) {
        super(database, kind);
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    public final String b() {
        return createQuery();
    }

    /**
     * final, so subclasses implement bind rather than d; the statement reaches bind unchanged.
     */
    @Override
    public final void d(sqlite.f_2 statement, Object entity) {
        bind(statement, entity);
    }
}
