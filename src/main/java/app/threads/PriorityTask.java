/*
 * Both fields are set once. newThread makes a new, unstarted thread on each call, whose runnable
 * is a DispatchRunnable of code 6 carrying this factory and the task.
 */
package app.threads;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;

import app.tasks2.DispatchRunnable;

/** Makes threads that run their task at priority under threadPolicy (DispatchRunnable code 6). */
public class PriorityTask implements ThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityTask(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(new DispatchRunnable(this, 6, task));
    }
}
