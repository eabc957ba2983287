/*
 * Supplies through b() a statement that deletes every row of mic_post_related, with no condition
 * and no placeholder.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

import c4.v_2;

public final class RelatedPostDeleteAllQuery extends v_2 {
    public RelatedPostDeleteAllQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM mic_post_related";
    }
}
