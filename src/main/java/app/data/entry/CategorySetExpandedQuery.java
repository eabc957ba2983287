/*
 * Holds SQL that sets isExpanded for one category; placeholder 1 takes the new value and
 * placeholder 2 the id.
 */
package app.data.entry;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class CategorySetExpandedQuery extends v_2 {
    public CategorySetExpandedQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE category SET isExpanded = ? WHERE id = ?";
    }
}
