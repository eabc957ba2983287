/*
 * Holds the given executor together with a u.a_2 instance created for each TaskExecutor.
 */
package app.push;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutor {
    public final Executor executor;
    public final u.a_2 cache = new u.a_2<>();

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }
}
