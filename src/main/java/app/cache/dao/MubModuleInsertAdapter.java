/*
 * Supplies the insert SQL and the per-row binding for ExtraEntity rows in mub_module, used by
 * MubModuleDaoImpl.insertAll.
 */
package app.cache.dao;

import com.valtatec.app.db.AppDatabase;

import app.model2.ExtraEntity;

public final class MubModuleInsertAdapter extends c4.d_2 {
    public MubModuleInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    // SQL run for every inserted row
    @Override
    public final String b() {
        // nullif(?, 0) turns a bound 0 into SQL NULL, so an entity whose duration is 0 writes a
        // NULL id while any other value is kept. OR REPLACE makes a conflicting row replace the
        // stored one.
        return "INSERT OR REPLACE INTO `mub_module` (`id`,`uniqueId`,`title`,`url`,`layout`,`orderBy`,`orderNum`,`isChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    // Binds the entity's fields to the statement's parameters
    @Override
    public final void d(h4.f_2 sqlStatement, Object obj) {
        ExtraEntity mubModule = (ExtraEntity) obj;
        // Placeholder numbers follow the column list: 1 is id from duration, 2 is uniqueId from
        // title, and 6 is orderBy from author. Null strings go through R and others through o.
        sqlStatement.A(1, mubModule.duration);
        String title = mubModule.title;
        if (title == null) {
            sqlStatement.R(2);
        } else {
            sqlStatement.o(2, title);
        }
        String subtitle = mubModule.subtitle;
        if (subtitle == null) {
            sqlStatement.R(3);
        } else {
            sqlStatement.o(3, subtitle);
        }
        String url = mubModule.url;
        if (url == null) {
            sqlStatement.R(4);
        } else {
            sqlStatement.o(4, url);
        }
        String date = mubModule.date;
        if (date == null) {
            sqlStatement.R(5);
        } else {
            sqlStatement.o(5, date);
        }
        String author = mubModule.author;
        if (author == null) {
            sqlStatement.R(6);
        } else {
            sqlStatement.o(6, author);
        }
        sqlStatement.A(7, mubModule.count);
        sqlStatement.A(8, mubModule.position);
    }
}
