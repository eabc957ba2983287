// Stand-in for com.smaato.sdk.core.util.Threads (Smaato SDK).
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    private Threads() {
    }

    /** Runs the task unless it was cancelled. */
    public static void b(Runnable task, AtomicBoolean cancelled) {
        if (!cancelled.get()) task.run();
    }

    /** Runs the task unless it was cancelled. */
    public static void c(Runnable task, AtomicBoolean cancelled) {
        if (!cancelled.get()) task.run();
    }
}
