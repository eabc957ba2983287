// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorkerKt (WorkManager 2.9, obfuscated as g5.a_2): a = TAG.
package g5;

import androidx.work.Logger;

public final class a_2 {
    public static final String a = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private a_2() {
    }
}
