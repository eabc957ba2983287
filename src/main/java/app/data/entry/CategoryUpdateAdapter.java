/*
 * Maps a Category onto an update of the category table, binding the same four fields as the insert
 * adapter and then the id again for the WHERE clause.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.Category;
import sqlite.f_2;

public final class CategoryUpdateAdapter extends d_2 {
    public CategoryUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final void d(f_2 sqLiteStatement, Object obj) {
        Category category = (Category) obj;
        sqLiteStatement.A(1, category.id);
        String str = category.title;
        if (str == null) {
            sqLiteStatement.R(2);
        } else {
            sqLiteStatement.o(2, str);
        }
        sqLiteStatement.A(3, category.isExpanded);
        sqLiteStatement.A(4, category.orderNum);
        // Position 1 sets id to the same value matched here, so the row keeps its key.
        sqLiteStatement.A(5, category.id);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `category` SET `id` = ?,`title` = ?,`isExpanded` = ?,`orderNum` = ? WHERE `id` = ?";
    }
}
