/*
 * Adds each command to a FIFO queue and hands only one queued task at a time to the wrapped
 * executor. active holds the task that was handed over, and scheduleNext replaces it with the next
 * queued task, or with null when the queue is empty. Both methods lock this instance, so the queue
 * and active change together.
 */
package app.exec;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch2.TaskRunner;

/** Runs its tasks one at a time, in order, on the executor it wraps. */
public class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Each task is wrapped so the next one is scheduled when it ends (TaskRunner kind 3).
        tasks.offer(new TaskRunner(command, 3, this));
        // The chain is started only when nothing is active; otherwise the task waits for a later
        // scheduleNext call.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
