/*
 * Deletes one mav_post row per entity, matched by id. The PostRecord's id is bound to the only
 * parameter; an object of another type fails the cast.
 */
package app.posts;

import com.valtatec.app.db.AppDatabase;

import app.model.PostRecord;
import room.EntityAdapter;
import sqlite.SqlStatement;

public final class PostDeletionAdapter extends EntityAdapter {
    public PostDeletionAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `mav_post` WHERE `id` = ?";
    }

    @Override
    public final void bind(SqlStatement sqlStatement, Object obj) {
        sqlStatement.bindLong(1, ((PostRecord) obj).id);
    }
}
