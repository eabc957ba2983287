// Stand-in for androidx.work.impl.WorkManagerImpl (WorkManager 2.9, obfuscated as u4.a0_2).
package u4;

import android.content.Context;

import androidx.work.WorkManager;

public class a0_2 extends androidx.work.impl.WorkManagerImpl {

    /** getWorkDatabase: the manager's own records. */
    public final WorkRecords c = new WorkRecords();
    /** getTrackers: the stand-in manager tracks no constraints. */
    public final Object j = new Object();

    protected a0_2(Context context) {
        super(context);
    }

    /** getInstance */
    public static a0_2 h(Context context) {
        return (a0_2) WorkManager.getInstance(context);
    }

    /** The work database under its obfuscated members: x() = workSpecDao, r(id) = getWorkSpec. */
    public final class WorkRecords {
        public WorkRecords x() {
            return this;
        }

        public c5.s r(String id) {
            return workSpec(id);
        }
    }
}
