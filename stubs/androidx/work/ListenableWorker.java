// Stand-in for androidx.work.ListenableWorker (WorkManager 2.9).
package androidx.work;

import android.content.Context;


/**
 * startWork here returns the Result itself, while ListenableWorker.startWork returns a
 * ListenableFuture of the Result and is called on the main thread.
 */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.params = params;
    }

    /** Runs the work on the calling (background) thread. */
    public abstract Result startWork();

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public abstract static class Result {
        private final Data outputData;

        Result(Data outputData) {
            this.outputData = outputData;
        }

        public Data getOutputData() {
            return outputData;
        }

        public static Result success() {
            return new Success();
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result failure() {
            return new Failure();
        }

        public static Result failure(Data outputData) {
            return new Failure(outputData);
        }

        public static Result retry() {
            return new Retry();
        }

        public static final class Success extends Result {
            public Success() {
                this(b_2.c);
            }

            public Success(Data outputData) {
                super(outputData);
            }
        }

        public static final class Failure extends Result {
            public Failure() {
                this(b_2.c);
            }

            public Failure(Data outputData) {
                super(outputData);
            }
        }

        public static final class Retry extends Result {
            public Retry() {
                super(b_2.c);
            }
        }
    }
}
