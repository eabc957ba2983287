// Stand-in for androidx.work.OneTimeWorkRequest (WorkManager 2.9, obfuscated as t4.i_2; a_2 = its Builder).
package t4;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

public class i_2 extends OneTimeWorkRequest {

    protected i_2(WorkRequest.Builder<?, ?> builder) {
        super(builder);
    }

    public static class a_2 extends WorkRequest.Builder<a_2, i_2> {

        public a_2(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            b.d = androidx.work.OverwritingInputMerger.class.getName();
        }

        @Override
        public i_2 c() {
            return new i_2(this);
        }

        @Override
        public a_2 d() {
            return this;
        }
    }
}
