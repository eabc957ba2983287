/*
 * Builds one-time work requests whose input data is held in a WorkSpec until build copies it onto
 * the inherited builder.
 */
package work;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OverwritingInputMerger;
import androidx.work.WorkRequest;

import workdb.WorkSpec;

/**
 * A one-time work request; its Builder takes the input in spec and copies it in on build.
 */
public class SingleRunRequest extends OneTimeWorkRequest {

    protected SingleRunRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends WorkRequest.Builder<Builder, SingleRunRequest> {
        public final WorkSpec spec = new WorkSpec();

        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // Set in the constructor, so the merger's class name is in place before any caller
            // setting and for every request this builder makes.
            b.d = OverwritingInputMerger.class.getName();
        }

        @Override
        public SingleRunRequest c() {
            // Creates the request from this builder; d returns the builder itself so chained calls
            // keep the subclass type.
            return new SingleRunRequest(this);
        }

        @Override
        public Builder d() {
            return this;
        }

        @Override
        public SingleRunRequest build() {
            // Input must be placed in spec before build. Later changes to spec do not reach a
            // request that has already been built.
            b.e = spec.input;
            return super.build();
        }
    }
}
