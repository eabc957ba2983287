/*
 * DAO for the saved-posts table. Reads build a one-off query and map its rows through
 * SavedPostsMapper. Every write follows the same order on the shared database: b, then c, then the
 * work, then q on success, then g in a finally block. Because of that order, g always runs, while
 * q is reached only when the work returns normally. The paged source uses the same newest-first
 * query as getAllSavedPosts.
 */
package app.posts;

import android.database.Cursor;

import com.valtatec.app.db.AppDatabase;

import java.util.ArrayList;

import model.SavedPost;

/**
 * DAO implementation for mav_post_saved, the saved (favourite) MAV posts, keyed by postId.
 */
public final class SavedPostDaoImpl implements SavedPostDao {
    /**
     * Declared as c4.p_2 although an AppDatabase is passed in; the three adapters are built on
     * this same instance.
     */
    public final c4.p_2 database;
    public final SavedPostInsertAdapter insertAdapter;
    public final SavedPostUpdateAdapter updateAdapter;
    public final SavedPostDeleteQuery deleteQuery;

    public SavedPostDaoImpl(AppDatabase database) {
        this.database = database;
        insertAdapter = new SavedPostInsertAdapter(database);
        updateAdapter = new SavedPostUpdateAdapter(database);
        deleteQuery = new SavedPostDeleteQuery(database);
    }

    @Override
    public SavedPost getSavedPost(String postId) {
        c4.r_2 query = c4.r_2.c(1, "SELECT * FROM mav_post_saved WHERE postId = ? LIMIT 1");
        // A null postId takes the R branch, so o is only ever given a non-null string.
        if (postId == null) {
            query.R(1);
        } else {
            query.o(1, postId);
        }
        ArrayList rows = readRows(query);
        // LIMIT 1 gives at most one row, and no match returns null instead of throwing.
        return rows.isEmpty() ? null : (SavedPost) rows.get(0);
    }

    @Override
    public ArrayList getAllSavedPosts() {
        // Newest first by timestamp; the whole table is read into one list.
        return readRows(c4.r_2.c(0, "SELECT * FROM mav_post_saved ORDER BY timestamp DESC"));
    }

    /** The saved posts, the last saved first, paged. */
    @Override
    public SavedPostsDataSourceFactory getSavedPostsSource() {
        // The factory is given this DAO and the same newest-first query.
        return new SavedPostsDataSourceFactory(this,
                c4.r_2.c(0, "SELECT * FROM mav_post_saved ORDER BY timestamp DESC"));
    }

    @Override
    public long insertSavedPost(SavedPost savedPost) {
        database.b();
        database.c();
        try {
            // q is reached only if h returns normally; if h throws, only the finally block's g
            // runs.
            long id = insertAdapter.h(savedPost);
            database.q();
            return id;
        } finally {
            database.g();
        }
    }

    @Override
    public int updateSavedPost(SavedPost savedPost) {
        database.b();
        database.c();
        try {
            // Same order as the insert: q is skipped when e throws.
            int count = updateAdapter.e(savedPost);
            database.q();
            return count;
        } finally {
            database.g();
        }
    }

    @Override
    public void deleteSavedPost(String postId) {
        database.b();
        // The statement is taken before c and given back through deleteQuery.c in finally, after
        // g, so it is returned even when r throws.
        sqlite.f_2 statement = deleteQuery.a();
        if (postId == null) {
            statement.R(1);
        } else {
            statement.o(1, postId);
        }
        database.c();
        try {
            statement.r();
            database.q();
        } finally {
            database.g();
            deleteQuery.c(statement);
        }
    }

    /** The rows of query as SavedPost objects, mapped as the paged list maps them. */
    private ArrayList readRows(c4.r_2 query) {
        SavedPostsMapper mapper = new SavedPostsMapper(database, query);
        // Only its row mapping is used here, so it need not follow the table.
        mapper.invalidate();
        // The cursor is closed by try-with-resources, and l is called on the query in finally
        // whether mapping succeeds or fails.
        try (Cursor cursor = database.query(query)) {
            return mapper.d(cursor);
        } finally {
            query.l();
        }
    }
}
