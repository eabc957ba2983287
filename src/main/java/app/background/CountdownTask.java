/*
 * Pairs a countdown counter, a cancel flag and a lock object with a Play Services task source.
 * complete and fail settle that task once. Any later call is ignored because both use the try
 * variants.
 */
package app.background;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A task that completes once it has been counted down remaining times (BackgroundTask kind 0 is
 * one count). Counting past zero fails it.
 */
public class CountdownTask {
    public final Object lock = new Object();
    public long remaining;
    public boolean isCancelled;
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    public CountdownTask(long count) {
        this.remaining = count;
    }

    public void complete() {
        source.trySetResult(null);
    }

    public void fail(Exception e) {
        source.trySetException(e);
    }
}
