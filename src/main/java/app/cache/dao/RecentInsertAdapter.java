/*
 * Binds a Settings2 into an INSERT OR REPLACE on recent: name goes to postId, and level, startTime
 * and endTime go to startItemIndex, startPosition and timestamp.
 */
package app.cache.dao;

import app.model2.Settings2;

import c4.d_2;

import com.valtatec.app.db.AppDatabase;

import sqlite.f_2;

public final class RecentInsertAdapter extends d_2 {

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `recent` (`postId`,`startItemIndex`,`startPosition`,`timestamp`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(f_2 stmt, Object entity) {
        String str;
        Settings2 settings = (Settings2) entity;
        str = settings.name;
        // Placeholders are numbered from 1 in column order; a null name takes R(1) instead of o(1,
        // str), and the numeric fields are bound with A without checks.
        if (str == null) {
            stmt.R(1);
        } else {
            stmt.o(1, str);
        }
        stmt.A(2, settings.level);
        stmt.A(3, settings.startTime);
        stmt.A(4, settings.endTime);
    }

    public RecentInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }
}
