/*
 * An Executor that wraps every task in a TaskRunnable of code 7 and passes the wrapper to the
 * underlying executor. It hands the wrapper an ErrorSink that links back to this forwarder.
 * reportError is the path by which a failure reaches onError. Through ForwardingTask, the
 * ErrorSink carries only the outer reference.
 */
package forwarding;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import app.tasks.TaskRunnable;

/**
 * Runs tasks on an executor; a task that fails has its error reported to onError before it is
 * rethrown (TaskRunnable code 7).
 */
public class ErrorForwarder implements Executor {
    private final Executor executor;
    private final Consumer<Exception> onError;

    public ErrorForwarder(Executor executor, Consumer<Exception> onError) {
        this.executor = executor;
        this.onError = onError;
    }

    @Override
    public void execute(Runnable task) {
        // A new wrapper and a new sink are built for each task, so tasks share nothing but this
        // forwarder.
        executor.execute(new TaskRunnable(task, 7, new ErrorSink(this)));
    }

    public void reportError(Exception error) {
        onError.accept(error);
    }

    /** A task's link back to the forwarder that runs it. */
    public static class ForwardingTask {
        public final ErrorForwarder outer;

        public ForwardingTask(ErrorForwarder outer) {
            this.outer = outer;
        }
    }

    /** Where a failing task's error goes. */
    public static final class ErrorSink extends ForwardingTask {
        public ErrorSink(ErrorForwarder outer) {
            super(outer);
        }
    }
}
