/*
 * Creates two executors whose threads run work off the main thread, and exposes them only as plain
 * Executor fields.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a single-thread executor and a fixed pool of three threads.
 */
public final class AppExecutors {

    /**
     * Runs tasks one at a time, in submission order.
     */
    public final Executor backgroundExecutor;

    /**
     * Up to three tasks run at once; extra tasks wait in the queue.
     */
    public final Executor networkExecutor;

    public AppExecutors() {
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        ExecutorService networkExecutor = Executors.newFixedThreadPool(3);
        Handler handler = new Handler(Looper.getMainLooper());
        this.backgroundExecutor = backgroundExecutor;
        this.networkExecutor = networkExecutor;
    }

}
