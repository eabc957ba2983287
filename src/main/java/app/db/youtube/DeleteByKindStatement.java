/*
 * Supplies the fixed statement text that removes every youtube_video row of a single kindId.
 */
package app.db.youtube;

import c4.v_2;

import com.valtatec.app.db.AppDatabase;

/**
 * Deletes every video of one kind; the caller binds the kind id at index 1.
 */
public final class DeleteByKindStatement extends v_2 {
    public DeleteByKindStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM youtube_video WHERE kindId = ?";
    }
}
