/*
 * Holds the SQL that removes every mic_post row whose micModuleId equals its one placeholder; rows
 * with a NULL micModuleId never match an equality test.
 */
package app.telralix;

import com.valtatec.app.db.AppDatabase;

public final class TelraLixDeleteByModuleQuery extends c4.v_2 {
    public TelraLixDeleteByModuleQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM mic_post WHERE micModuleId = ?";
    }
}
