/*
 * Deletes one mic_post row per record: b() gives the SQL with a single id placeholder, and d()
 * fills position 1 from the MediaRecord's id, so any other object type fails the cast.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

import model.MediaRecord;

public final class TelraLixDeleteAdapter extends c4.d_2 {
    public TelraLixDeleteAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final void d(h4.f_2 statement, Object obj) {
        statement.A(1, ((MediaRecord) obj).id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `mic_post` WHERE `id` = ?";
    }
}
