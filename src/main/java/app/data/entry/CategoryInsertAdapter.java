/*
 * Maps a Category onto an insert-or-replace statement for the category table, binding its four
 * fields in column-list order.
 */
package app.data.entry;

import c4.d_2;
import com.valtatec.app.db.AppDatabase;
import entity.Category;
import sqlite.f_2;

public final class CategoryInsertAdapter extends d_2 {
    public CategoryInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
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
    }

    @Override
    public final String b() {
        // nullif(?, 0) sends an id of 0 as NULL, letting SQLite assign a key when id is an integer
        // primary key; OR REPLACE overwrites a row with the same key.
        return "INSERT OR REPLACE INTO `category` (`id`,`title`,`isExpanded`,`orderNum`) VALUES (nullif(?, 0),?,?,?)";
    }
}
