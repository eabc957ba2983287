/*
 * Thread factory that builds threads with the platform default factory and wraps each task in
 * SafeRunnable first.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import s7.SafeRunnable;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;

    public final String threadName;

    public NamedThreadFactory(String namePrefix) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadName = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable wrappedRunnable = new SafeRunnable(runnable);
        Thread thread = this.defaultFactory.newThread(wrappedRunnable);
        // Every thread gets this exact name; NumberedThreadFactory appends a counter instead.
        thread.setName(this.threadName);
        return thread;
    }
}
