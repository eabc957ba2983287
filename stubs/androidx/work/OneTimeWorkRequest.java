// Stand-in for androidx.work.OneTimeWorkRequest (WorkManager 2.9).
package androidx.work;

public class OneTimeWorkRequest extends WorkRequest {

    protected OneTimeWorkRequest(WorkRequest.Builder<?, ?> builder) {
        super(builder.a, builder.b, builder.c);
    }

    public static class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            b.d = OverwritingInputMerger.class.getName();
        }

        @Override
        public OneTimeWorkRequest c() {
            return new OneTimeWorkRequest(this);
        }

        @Override
        public Builder d() {
            return this;
        }
    }
}
