/*
 * Holds SQL that deletes every feed row whose feedUrl equals the single placeholder.
 */
package app.data.entry;

import c4.v_2;
import com.valtatec.app.db.AppDatabase;

public final class FeedDeleteByUrlQuery extends v_2 {
    public FeedDeleteByUrlQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM feed WHERE feedUrl = ?";
    }
}
