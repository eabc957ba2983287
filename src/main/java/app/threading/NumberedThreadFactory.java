/*
 * Thread factory that wraps each task in SafeRunnable, creates the thread through the default
 * factory and names it with the prefix plus a sequence number kept per factory.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import s7.SafeRunnable;

public final class NumberedThreadFactory implements ThreadFactory {

    public final AtomicInteger counter = new AtomicInteger();
    public final String namePrefix;
    public final ThreadFactory defaultFactory;

    public NumberedThreadFactory(String namePrefix) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable wrappedRunnable = new SafeRunnable(runnable);
        Thread thread = this.defaultFactory.newThread(wrappedRunnable);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers from 0: prefix "io"
        // yields io[0], then io[1].
        int number = this.counter.getAndIncrement();
        thread.setName(this.namePrefix + "[" + number + "]");
        return thread;
    }
}
