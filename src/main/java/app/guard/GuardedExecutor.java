/*
 * reportError writes each failure at error level under the "GuardedExecutor" tag, including the
 * stack trace. GuardedTask only keeps a reference to the executor instance that created it.
 */
package app.guard;

import android.util.Log;

/**
 * An executor whose tasks hand their exceptions to reportError instead of killing the worker
 * thread.
 */
public class GuardedExecutor {

    public void reportError(Exception e) {
        Log.e("GuardedExecutor", "Task failed", e);
    }

    /** A task that hands its failures on. */
    public abstract static class ForwardingTask {
    }

    public static final class GuardedTask extends ForwardingTask {
        public final GuardedExecutor outer;

        public GuardedTask(GuardedExecutor outer) {
            this.outer = outer;
        }
    }
}
