/*
 * Supplies SQL that deletes one feed row by id, and binds the id of the Feed passed in as its only
 * placeholder.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.Feed;
import sqlite.f_2;

public final class FeedDeleteAdapter extends d_2 {
    public FeedDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        sqLiteStatement.A(1, ((Feed) obj).id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `feed` WHERE `id` = ?";
    }
}
