// Stand-in for com.ironsource.environment.thread.IronSourceThreadManager (ironSource SDK).
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    private IronSourceThreadManager() {
    }

    /** Runs the task, then releases the thread waiting on the latch. */
    public static void b(Runnable task, CountDownLatch latch) {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }

    public static void c(CountDownLatch latch) {
        latch.countDown();
    }
}
