/*
 * Holds SQL that removes every row from the category table with no placeholders;
 * CategoryDaoImpl.deleteAll runs it.
 */
package app.data.entry;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class CategoryDeleteAllQuery extends v_2 {
    public CategoryDeleteAllQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM category";
    }
}
