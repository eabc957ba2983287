/*
 * Both builders keep the worker input in a workdb.WorkSpec. WorkRequestBuilder extends the
 * androidx builder and copies the spec's input into b.e just before the parent build. Builder
 * holds its own spec and hands its input to a fresh OneTimeWorkRequestBuilder. Input must be set
 * on a builder's spec before build, because it is read only then.
 */
package app.work;

import java.util.Set;
import java.util.UUID;

import c5.s;
import workdb.WorkSpec;

/**
 * A work request under the names the app's push and search code uses. Builder and
 * WorkRequestBuilder take the worker's input in their spec and copy it into the request on build.
 */
public class WorkRequest extends androidx.work.WorkRequest {

    public WorkRequest(UUID id, s workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }

    public abstract static class WorkRequestBuilder
            extends androidx.work.WorkRequest.Builder<WorkRequestBuilder, WorkRequest> {
        public final WorkSpec workSpec = new WorkSpec();

        public WorkRequestBuilder(Class<?> workerClass) {
            super(workerClass);
        }

        @Override
        public WorkRequest build() {
            // Assigned before super.build so the request is built with the spec's current input; a
            // null input is copied as null.
            b.e = workSpec.input;
            return super.build();
        }
    }

    /** Builds a one-time request for the worker class (reached as OneTimeWorkRequest.Builder). */
    public static class Builder {
        public final WorkSpec mWorkSpec = new WorkSpec();
        private final Class<?> workerClass;

        public Builder(Class<?> workerClass) {
            this.workerClass = workerClass;
        }

        /**
         * Each call makes a new OneTimeWorkRequestBuilder, so repeated builds give separate
         * requests with the same input.
         */
        public WorkRequest build() {
            OneTimeWorkRequest.OneTimeWorkRequestBuilder builder =
                    new OneTimeWorkRequest.OneTimeWorkRequestBuilder(workerClass);
            // Only the input crosses over; no other field of mWorkSpec reaches the request.
            builder.workSpec.input = mWorkSpec.input;
            return builder.build();
        }
    }
}
