/*
 * Routes the inherited b hook to the abstract createQuery, which subclasses implement to supply
 * the statement's SQL.
 */
package room;

import c4.p_2;
import c4.v_2;

/**
 * A statement shared by the calls of one DAO, under the names the app.posts DAOs use.
 */
public abstract class SharedSqlStatement extends v_2 {

    public SharedSqlStatement(p_2 database) {
        super(database);
    }

    public abstract String createQuery();

    @Override
    public final String b() {
        return createQuery();
    }
}
