/*
 * Removes every row from mav_post_search; the statement takes no parameters.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import room.SharedSqlStatement;

public final class ClearSearchPostsStatement extends SharedSqlStatement {
    public ClearSearchPostsStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mav_post_search";
    }
}
