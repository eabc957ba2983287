/*
 * Supplies SQL that deletes one category row by id, and binds the id of the Category passed in as
 * its only placeholder.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.Category;
import sqlite.f_2;

public final class CategoryDeleteAdapter extends d_2 {
    public CategoryDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        sqLiteStatement.A(1, ((Category) obj).id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `category` WHERE `id` = ?";
    }
}
